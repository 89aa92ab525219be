/*
 * Reads and writes NetworkLibraryAuthResponse as XML with TikXml. fromXml drains the root
 * element's attributes, then loops over its children. It looks up each tag name in
 * childElementBinders, which is filled once in init, and the matching binder copies the element's
 * text into a fresh mutable ValueHolder. When neither a child element nor text remains, the
 * holder's values go to the immutable response constructor. toXml works the other way, writing the
 * root tag and one child for each non-null property. Throughout, config.exceptionOnUnreadXml()
 * decides whether unmapped attributes, elements or text raise IOException or are silently skipped.
 */
package at.wien.live.data.api.model.library

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

/**
 * Implements TikXml's TypeAdapter contract; the binder map is the only state kept between calls,
 * and nothing modifies it after init.
 */
class `NetworkLibraryAuthResponse$$TypeAdapter` : TypeAdapter<NetworkLibraryAuthResponse> {

    /**
     * Maps an exact child tag name to the binder that parses it; a tag missing from this map
     * yields null in fromXml and is treated as unread XML. Keys are compared case-sensitively, so
     * <Status> would not match.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = HashMap()

    /**
     * Registers ten binders, one for each property element. Each binder first consumes the
     * element's own attributes, then reads its text; eight store it as a String, while status and
     * fsk parse it as an Int. Registration order has no effect, since lookup is by key.
     */
    init {
        childElementBinders.put("library",
            object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                    // Consumes the element's attributes before reading its text. In strict mode
                    // any attribute other than a namespace declaration starting with xmlns throws;
                    // otherwise its value is skipped.
                    while (reader.hasAttribute()) {
                        val qName = reader.nextAttributeName();
                        if (config.exceptionOnUnreadXml() && !qName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '$qName' at path ${reader.getPath()}")
                        }
                        reader.skipAttributeValue();
                    }

                    // A repeated <library> element overwrites the earlier value, because the
                    // holder keeps only the last one read.
                    holder.library = reader.nextTextContent()
                }
        })
        childElementBinders.put("balance",
            object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                    while (reader.hasAttribute()) {
                        val qName = reader.nextAttributeName();
                        if (config.exceptionOnUnreadXml() && !qName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '$qName' at path ${reader.getPath()}")
                        }
                        reader.skipAttributeValue();
                    }

                    holder.balance = reader.nextTextContent()
                }
        })
        childElementBinders.put("err",
            object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                    while (reader.hasAttribute()) {
                        val qName = reader.nextAttributeName();
                        if (config.exceptionOnUnreadXml() && !qName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '$qName' at path ${reader.getPath()}")
                        }
                        reader.skipAttributeValue();
                    }

                    holder.err = reader.nextTextContent()
                }
        })
        childElementBinders.put("due",
            object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                    while (reader.hasAttribute()) {
                        val qName = reader.nextAttributeName();
                        if (config.exceptionOnUnreadXml() && !qName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '$qName' at path ${reader.getPath()}")
                        }
                        reader.skipAttributeValue();
                    }

                    holder.due = reader.nextTextContent()
                }
        })
        childElementBinders.put("ready",
            object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                    while (reader.hasAttribute()) {
                        val qName = reader.nextAttributeName();
                        if (config.exceptionOnUnreadXml() && !qName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '$qName' at path ${reader.getPath()}")
                        }
                        reader.skipAttributeValue();
                    }

                    holder.ready = reader.nextTextContent()
                }
        })
        childElementBinders.put("cardid",
            object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                    while (reader.hasAttribute()) {
                        val qName = reader.nextAttributeName();
                        if (config.exceptionOnUnreadXml() && !qName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '$qName' at path ${reader.getPath()}")
                        }
                        reader.skipAttributeValue();
                    }

                    holder.cardid = reader.nextTextContent()
                }
        })
        childElementBinders.put("nextdue",
            object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                    while (reader.hasAttribute()) {
                        val qName = reader.nextAttributeName();
                        if (config.exceptionOnUnreadXml() && !qName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '$qName' at path ${reader.getPath()}")
                        }
                        reader.skipAttributeValue();
                    }

                    holder.nextdue = reader.nextTextContent()
                }
        })
        childElementBinders.put("userid",
            object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                    while (reader.hasAttribute()) {
                        val qName = reader.nextAttributeName();
                        if (config.exceptionOnUnreadXml() && !qName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '$qName' at path ${reader.getPath()}")
                        }
                        reader.skipAttributeValue();
                    }

                    holder.userid = reader.nextTextContent()
                }
        })
        childElementBinders.put("status",
            object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                    while (reader.hasAttribute()) {
                        val qName = reader.nextAttributeName();
                        if (config.exceptionOnUnreadXml() && !qName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '$qName' at path ${reader.getPath()}")
                        }
                        reader.skipAttributeValue();
                    }

                    // The reader parses status as an Int; if no <status> element appears at all,
                    // the holder's default of 0 is kept.
                    holder.status = reader.nextTextContentAsInt()
                }
        })
        childElementBinders.put("fsk",
            object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                    while (reader.hasAttribute()) {
                        val qName = reader.nextAttributeName();
                        if (config.exceptionOnUnreadXml() && !qName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '$qName' at path ${reader.getPath()}")
                        }
                        reader.skipAttributeValue();
                    }

                    // fsk is parsed the same way, but unlike status it stays null when the element
                    // is absent.
                    holder.fsk = reader.nextTextContentAsInt()
                }
        })
    }

    /**
     * Mutable scratch state for one fromXml call: binders write into it in whatever order the
     * children arrive, and the final values are copied into the immutable response.
     */
    class ValueHolder {
        /**
         * Non-null with a default of 0 because the response's status is non-nullable; for example,
         * <response><library>A</library></response> reads back as status 0 and library "A".
         */
        var status: Int = 0
        var fsk: Int? = null
        var library: String? = null
        var due: String? = null
        var nextdue: String? = null
        var ready: String? = null
        var balance: String? = null
        var cardid: String? = null
        var userid: String? = null
        var err: String? = null
    }

    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): NetworkLibraryAuthResponse {
        // A new holder per call keeps separate documents from sharing values through the adapter
        // instance.
        val holder=  ValueHolder();

        // Attributes on the root element are never mapped: in strict mode only xmlns-prefixed
        // names are tolerated, and any other name throws.
        while (reader.hasAttribute()) {
            val qName = reader.nextAttributeName();
            if (config.exceptionOnUnreadXml() && !qName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '$qName' at path ${reader.getPath()} to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            reader.skipAttributeValue();
        }

        // Loops until the reader reports neither a child element nor text content, which is taken
        // as the end of the root element's children.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement();
                val elementName = reader.nextElementName();
                // Known tags go to their binder; unknown tags throw in strict mode or are
                // otherwise skipped whole, including any nested content.
                val elementBinder = childElementBinders[elementName];
                if (elementBinder != null) {

                    elementBinder.fromXml(reader, config, holder);
                    // Closes the child element after the binder has read its attributes and text,
                    // so the next hasElement call sees the following sibling.
                    reader.endElement();

                } else if (config.exceptionOnUnreadXml() ) {
                    throw IOException("Could not map the xml element with the tag name <$elementName> at path '${reader.getPath()}' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().");
                } else {
                    reader.skipRemainingElement();
                }
            } else if (reader.hasTextContent()) {
                // Loose text directly inside the root has no property to go to, so it is rejected
                // or discarded in the same way as an unknown element.
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '${reader.getPath()} to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().");
                } else {
                    reader.skipTextContent();
                }
            } else {
                // Any element never seen leaves its holder field at the default: null for the
                // nullable fields and 0 for status.
                return NetworkLibraryAuthResponse(
                    status = holder.status,
                    fsk = holder.fsk,
                    library = holder.library,
                    due = holder.due,
                    nextdue = holder.nextdue,
                    ready = holder.ready,
                    balance = holder.balance,
                    cardid = holder.cardid,
                    userid = holder.userid,
                    err = holder.err,
                )
            }
        }
    }

    /**
     * Writes the response as one element with a child for each property. The output order is fixed
     * (library, balance, err, due, ready, cardid, nextdue, userid, status, fsk), while fromXml
     * accepts children in any order.
     */
    @Throws(IOException::class)
    override fun toXml(
        writer: XmlWriter,
        config: TikXmlConfig,
        response: NetworkLibraryAuthResponse?,
        tagName: String?
    ) {

        // A null response writes nothing at all, not even an empty tag.
        if(response == null) {
            return;
        }

        // Without an explicit tag name the root is <response>, the name set by @Xml on the model;
        // a name supplied by the caller replaces it.
        if (tagName == null) {
            writer.beginElement("response");
        } else {
            writer.beginElement(tagName);
        }
        // Null properties are left out entirely rather than written as empty elements; for
        // example, a response with only library "A" and status 1 becomes
        // <response><library>A</library><status>1</status></response>.
        if (response.library != null) {
            writer.beginElement("library");
            if (response.library != null) {
                writer.textContent((response.library)!!);
            }
            writer.endElement();
        }
        if (response.balance != null) {
            writer.beginElement("balance");
            if (response.balance != null) {
                writer.textContent((response.balance)!!);
            }
            writer.endElement();
        }
        if (response.err != null) {
            writer.beginElement("err");
            if (response.err != null) {
                writer.textContent((response.err)!!);
            }
            writer.endElement();
        }
        if (response.due != null) {
            writer.beginElement("due");
            if (response.due != null) {
                writer.textContent((response.due)!!);
            }
            writer.endElement();
        }
        if (response.ready != null) {
            writer.beginElement("ready");
            if (response.ready != null) {
                writer.textContent((response.ready)!!);
            }
            writer.endElement();
        }
        if (response.cardid != null) {
            writer.beginElement("cardid");
            if (response.cardid != null) {
                writer.textContent((response.cardid)!!);
            }
            writer.endElement();
        }
        if (response.nextdue != null) {
            writer.beginElement("nextdue");
            if (response.nextdue != null) {
                writer.textContent((response.nextdue)!!);
            }
            writer.endElement();
        }
        if (response.userid != null) {
            writer.beginElement("userid");
            if (response.userid != null) {
                writer.textContent((response.userid)!!);
            }
            writer.endElement();
        }
        // status is non-nullable, so it is always written, even when it holds the default 0.
        writer.beginElement("status");
        writer.textContent((response.status));
        writer.endElement();
        if (response.fsk != null) {
            writer.beginElement("fsk");
            if (response.fsk != null) {
                writer.textContent((response.fsk)!!);
            }
            writer.endElement();
        }
        // Closes the root element opened above, whichever tag name it used.
        writer.endElement();
    }
}
