// Stand-in for the Mapbox map SDK's PropertyFactory: each call names its style property (the names of
// the style specification) and keeps the value it is given.
package com.mapbox.mapboxsdk.style.layers;

import com.mapbox.mapboxsdk.style.expressions.Expression;

/**
 * Each factory here returns a plain PropertyValue, whereas the library returns a layout or paint
 * property value, by kind.
 */
public final class PropertyFactory {
    private PropertyFactory() {
    }

    public static PropertyValue<Expression> circleColor(Expression value) { return new PropertyValue<>("circle-color", value); }

    public static PropertyValue<Float> circleRadius(Float value) { return new PropertyValue<>("circle-radius", value); }

    /**
     * The library turns this colour int into an rgba string for the style, but this stub keeps the
     * raw Integer.
     */
    public static PropertyValue<Integer> circleStrokeColor(Integer value) { return new PropertyValue<>("circle-stroke-color", value); }

    public static PropertyValue<Float> circleStrokeWidth(Float value) { return new PropertyValue<>("circle-stroke-width", value); }

    public static PropertyValue<Boolean> iconAllowOverlap(Boolean value) { return new PropertyValue<>("icon-allow-overlap", value); }

    public static PropertyValue<String> textField(String value) { return new PropertyValue<>("text-field", value); }

    public static PropertyValue<Float> textSize(Float value) { return new PropertyValue<>("text-size", value); }

    /**
     * As with the stroke colour, the int stays raw here.
     */
    public static PropertyValue<Integer> textColor(Integer value) { return new PropertyValue<>("text-color", value); }

    public static PropertyValue<String> iconImage(String value) { return new PropertyValue<>("icon-image", value); }

    public static PropertyValue<String> iconAnchor(String value) { return new PropertyValue<>("icon-anchor", value); }

    public static PropertyValue<Expression> iconSize(Expression value) { return new PropertyValue<>("icon-size", value); }

    public static PropertyValue<Float[]> iconOffset(Float[] value) { return new PropertyValue<>("icon-offset", value); }

    public static PropertyValue<Expression> lineColor(Expression value) { return new PropertyValue<>("line-color", value); }

    public static PropertyValue<Float> lineOpacity(Float value) { return new PropertyValue<>("line-opacity", value); }

    public static PropertyValue<Expression> lineWidth(Expression value) { return new PropertyValue<>("line-width", value); }

    public static PropertyValue<Expression> fillColor(Expression value) { return new PropertyValue<>("fill-color", value); }

    public static PropertyValue<Expression> fillOpacity(Expression value) { return new PropertyValue<>("fill-opacity", value); }

}
