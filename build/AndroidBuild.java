// The two Android build steps that Maven has no plugin for on this machine (no Android SDK, no Gradle):
//   prep ROOT APP_POM REPO   put the classes of every AAR in APP_POM's graph into the local repository REPO as
//                            jars, write the POMs that name them all as jars, unpack their resources
//   aapt ROOT RPACKAGE EXCLUDED...  copy the sources that are in the build, link the resources with Debian's aapt
//                            (patched where aapt 1 can't read them) and write the R classes
// Run by the Maven build (pom.xml, app.pom.xml) with the JDK's single-file source launcher.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidBuild {
    /**
     * The group and artifact prefix of everything prep puts into the local repository: the prep
     * marker, APP-aar-deps and APP-aar-test-deps, all at version 1.
     */
    static final String GROUP = "at.wien.live", APP = "app";
    /**
     * aapt links against this file with -I. patchRes and dropUnknownAttributes remove anything in
     * the resources that it does not define.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /** Framework attributes newer than framework-res.apk (API 29): removed before linking, put back into R. */
    static final Map<String, Integer> NEW_ANDROID_ATTRS = Map.of("android:lStar", 0x01010647);

    /**
     * args[0] picks the step and args[1] is the project root. toRealPath makes every later path
     * absolute and fails at once if the root does not exist. Any other step name throws.
     */
    public static void main(String[] args) throws Exception {
        Path root = Path.of(args[1]).toRealPath();
        if (args[0].equals("prep")) prep(root, args[2], Path.of(args[3]));
        else if (args[0].equals("aapt")) aapt(root, args[2], Arrays.copyOfRange(args, 3, args.length));
        else throw new IllegalArgumentException(args[0]);
    }

    // ---------------------------------------------------------------- prep
    /** prep's output: outside the app's target/, which `mvn clean` empties after prep has run. */
    static Path prepOut(Path root) { return root.resolve("build/aar-prep/target/android"); }

    /**
     * When the marker for this POM text and build version exists and aars.txt is present, prep
     * does nothing. Otherwise it collects the dependency graph, downloads missing .aar files,
     * turns each AAR into a jar plus unpacked resources, and writes the deps POMs. The marker is
     * written last, so an interrupted run is done again.
     */
    static void prep(Path root, String appPom, Path repo) throws Exception {
        Path out = prepOut(root);
        Files.createDirectories(out);
        // Any change to the app POM's text or to AndroidBuildVersion.V gives a new marker name.
        // Markers left from earlier keys no longer match.
        String key = hash(Files.readString(root.resolve(appPom)) + AndroidBuildVersion.V);
        Path marker = repo.resolve(GROUP.replace('.', '/') + "/" + APP + "-aar-deps/1/prep-" + key);
        if (Files.exists(marker) && Files.exists(out.resolve("aars.txt"))) return;

        Path collected = out.resolve("collect.txt");
        // The dependency tree is written to collect.txt, and the POMs it needs are resolved into
        // REPO, where the AAR test below looks for them.
        mvn(root, "-N", "-f", appPom, "-Daarprep.collect", "-Dmaven.repo.local=" + repo,
                "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:collect", "-DoutputFile=" + collected);
        // g:a:type[:classifier]:v:scope -> the AARs with their widest scope
        Map<String, String> aars = new TreeMap<>();
        // Example: "   androidx.core:core:aar:1.9.0:compile" gives g=androidx.core, a=core,
        // type=aar, v=1.9.0, scope=compile. With a classifier, "g:a:jar:cls:1.0:test", the
        // optional group takes "cls:". A line without leading whitespace never matches.
        Pattern line = Pattern.compile("^\\s+([^:\\s]+):([^:\\s]+):([^:\\s]+):(?:[^:\\s]+:)?([^:\\s]+):([a-z]+)");
        for (String l : Files.readAllLines(collected)) {
            Matcher m = line.matcher(l);
            if (!m.find()) continue;
            String g = m.group(1), a = m.group(2), type = m.group(3), v = m.group(4), scope = m.group(5);
            Path pom = artifact(repo, g, a, v, "pom");
            // A dependency counts as an AAR when its declared type says so, or when its POM, if
            // already in REPO, declares aar packaging.
            boolean aar = type.equals("aar") || (Files.exists(pom) && Files.readString(pom).contains("<packaging>aar</packaging>"));
            if (!aar) continue;
            String gav = g + ":" + a + ":" + v;
            // One entry per g:a:v. Any scope other than test counts as compile, and compile wins
            // when the same AAR appears twice. For example, test followed by compile gives
            // compile.
            aars.merge(gav, scope.equals("test") ? "test" : "compile", (x, y) -> x.equals("compile") || y.equals("compile") ? "compile" : "test");
        }
        List<String> missing = aars.keySet().stream().filter(k -> !Files.exists(aarFile(repo, k))).collect(Collectors.toList());
        if (!missing.isEmpty()) fetch(root, out, repo, missing);

        StringBuilder list = new StringBuilder();
        for (Map.Entry<String, String> e : aars.entrySet()) {
            String[] p = e.getKey().split(":");
            Path aar = aarFile(repo, e.getKey());
            // An AAR still absent after fetch gets no jar and no aars.txt line. For that reason
            // writeDepsPom leaves it out of the deps POMs too.
            if (!Files.exists(aar)) { System.out.println("aar-prep: no .aar for " + e.getKey() + ", left out"); continue; }
            writeClassJar(repo, p[0], p[1], p[2], aar);
            // The unpack folder is the GAV with ':' replaced by '_'. For example, a:b:1 becomes
            // aar/a_b_1.
            Path dir = out.resolve("aar/" + e.getKey().replace(':', '_'));
            String pkg = unpack(aar, dir);
            // Each aars.txt line has four tab-separated fields: GAV, unpack folder, package (empty
            // when the manifest has none) and scope. aapt and writeRClasses read the second and
            // third fields by index.
            list.append(e.getKey()).append('\t').append(dir).append('\t').append(pkg).append('\t').append(e.getValue()).append('\n');
        }
        Files.writeString(out.resolve("aars.txt"), list);
        writeDepsPom(repo, APP + "-aar-deps", aars, false);
        writeDepsPom(repo, APP + "-aar-test-deps", aars, true);
        Files.createDirectories(marker.getParent());
        Files.writeString(marker, "");
    }

    /**
     * This follows the Maven repository layout. For example, g=a.b, a=c, v=1, ext=pom resolves to
     * a/b/c/1/c-1.pom under repo.
     */
    static Path artifact(Path repo, String g, String a, String v, String ext) {
        return repo.resolve(g.replace('.', '/') + "/" + a + "/" + v + "/" + a + "-" + v + "." + ext);
    }

    static Path aarFile(Path repo, String gav) {
        String[] p = gav.split(":");
        return artifact(repo, p[0], p[1], p[2], "aar");
    }

    /**
     * Maven runs in batch, quiet mode with the caller's console. A non-zero exit throws
     * IllegalStateException, which fetch catches to detect a failed batch.
     */
    static void mvn(Path dir, String... args) throws Exception {
        List<String> cmd = new ArrayList<>(List.of("mvn", "-B", "-q"));
        cmd.addAll(List.of(args));
        Process p = new ProcessBuilder(cmd).directory(dir.toFile()).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + cmd);
    }

    /** Downloads the .aar files, one at a time where the batch fails (a KMP root may have none). */
    static void fetch(Path root, Path out, Path repo, List<String> gavs) throws Exception {
        // One request for all the GAVs comes first. If it fails, each GAV is tried alone, so a
        // single unresolvable one does not stop the rest. Single failures are ignored, and prep
        // later prints them as left out.
        try {
            fetchBatch(root, out, repo, gavs);
        } catch (IllegalStateException batchFailed) {
            for (String gav : gavs) {
                try { fetchBatch(root, out, repo, List.of(gav)); } catch (IllegalStateException none) { /* reported as left out */ }
            }
        }
    }

    /**
     * A throwaway POM lists each GAV as an aar dependency with every transitive dependency
     * excluded. Only those files are downloaded into REPO.
     */
    static void fetchBatch(Path root, Path out, Path repo, List<String> gavs) throws Exception {
        StringBuilder deps = new StringBuilder();
        for (String gav : gavs) {
            String[] p = gav.split(":");
            deps.append("<dependency><groupId>").append(p[0]).append("</groupId><artifactId>").append(p[1])
                .append("</artifactId><version>").append(p[2]).append("</version><type>aar</type>")
                .append("<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n");
        }
        // The same fetch/pom.xml is overwritten on each call.
        Path pom = out.resolve("fetch/pom.xml");
        Files.createDirectories(pom.getParent());
        Files.writeString(pom, "<project><modelVersion>4.0.0</modelVersion><groupId>" + GROUP + "</groupId><artifactId>aar-fetch</artifactId>"
                + "<version>1</version><packaging>pom</packaging><dependencies>\n" + deps + "</dependencies></project>\n");
        mvn(root, "-f", pom.toString(), "-Dmaven.repo.local=" + repo, "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:resolve");
    }

    /** classes.jar and libs/*.jar of the AAR, as the jar that Maven finds under the AAR's coordinates. */
    static void writeClassJar(Path repo, String g, String a, String v, Path aar) throws IOException {
        Path jar = artifact(repo, g, a, v, "jar");
        Path mark = jar.resolveSibling(jar.getFileName() + ".from-aar");
        // The step is skipped only when the jar exists and its .from-aar mark is at least as new.
        // A jar downloaded from a remote, which has no mark, is replaced.
        if (Files.exists(jar) && Files.exists(mark) && Files.getLastModifiedTime(mark).compareTo(Files.getLastModifiedTime(jar)) >= 0) return;
        Set<String> seen = new HashSet<>();
        // The jar is written to .tmp and moved into place, so a failed run never leaves a partial
        // jar under the real name.
        Path tmp = jar.resolveSibling(jar.getFileName() + ".tmp");
        try (ZipFile z = new ZipFile(aar.toFile()); ZipOutputStream zo = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : Collections.list(z.entries())) {
                String n = e.getName();
                if (!(n.equals("classes.jar") || n.startsWith("libs/") && n.endsWith(".jar"))) continue;
                try (ZipInputStream in = new ZipInputStream(z.getInputStream(e))) {
                    for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
                        String cn = c.getName();
                        // Directories, names already seen and META-INF signature files are
                        // skipped. A signature copied from one inner jar would not match the
                        // merged content.
                        if (c.isDirectory() || !seen.add(cn) || cn.startsWith("META-INF/") && cn.matches(".*\\.(SF|RSA|DSA)$")) continue;
                        zo.putNextEntry(new ZipEntry(cn));
                        in.transferTo(zo);
                        zo.closeEntry();
                    }
                }
            }
            // An AAR with no classes still gets a valid jar holding only a manifest. That lets
            // Maven resolve it and lets writeDepsPom list it.
            if (seen.isEmpty()) { zo.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF")); zo.write("Manifest-Version: 1.0\n".getBytes()); zo.closeEntry(); }
        }
        Files.move(tmp, jar, StandardCopyOption.REPLACE_EXISTING);
        Files.writeString(mark, "");
        Path remote = jar.resolveSibling("_remote.repositories");
        // The entry "name>=" has an empty repository id, the form Maven records for locally
        // installed files, so Maven accepts the jar no matter which repository is asked. It is
        // appended only once.
        String entry = jar.getFileName() + ">=";
        String was = Files.exists(remote) ? Files.readString(remote) : "";
        if (!was.contains(entry)) Files.writeString(remote, was + entry + "\n");
    }

    /** res/, assets/, AndroidManifest.xml and R.txt of the AAR; returns its package. */
    static String unpack(Path aar, Path dir) throws IOException {
        // An existing manifest means the folder is already unpacked, and it is used as it stands.
        if (!Files.exists(dir.resolve("AndroidManifest.xml"))) {
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (e.isDirectory() || !(n.startsWith("res/") || n.startsWith("assets/") || n.equals("AndroidManifest.xml") || n.equals("R.txt"))) continue;
                    Path t = dir.resolve(n);
                    Files.createDirectories(t.getParent());
                    try (InputStream in = z.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
                }
            }
        }
        // The package is taken from the package attribute of the manifest text. The result is ""
        // when there is none, and writeRClasses then writes no R class for that AAR.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
        return m.find() ? m.group(1) : "";
    }

    /**
     * With test=false the POM lists the compile-scope AARs, and with test=true the test-scope
     * ones. Only AARs whose converted jar exists are listed, each with all transitive dependencies
     * excluded, since the collected graph already names every AAR.
     */
    static void writeDepsPom(Path repo, String artifactId, Map<String, String> aars, boolean test) throws IOException {
        StringBuilder deps = new StringBuilder();
        for (Map.Entry<String, String> e : aars.entrySet()) {
            if (e.getValue().equals("test") != test) continue;
            String[] p = e.getKey().split(":");
            if (!Files.exists(artifact(repo, p[0], p[1], p[2], "jar"))) continue;
            deps.append("    <dependency><groupId>").append(p[0]).append("</groupId><artifactId>").append(p[1]).append("</artifactId><version>")
                .append(p[2]).append("</version><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n");
        }
        Path pom = artifact(repo, GROUP, artifactId, "1", "pom");
        Files.createDirectories(pom.getParent());
        Files.writeString(pom, "<project><modelVersion>4.0.0</modelVersion><groupId>" + GROUP + "</groupId><artifactId>" + artifactId
                + "</artifactId><version>1</version><packaging>pom</packaging>\n  <dependencies>\n" + deps + "  </dependencies>\n</project>\n");
        // This file is overwritten with one entry for the POM, in the same local-install form as
        // writeClassJar uses.
        Files.writeString(pom.resolveSibling("_remote.repositories"), pom.getFileName() + ">=\n");
    }

    // ---------------------------------------------------------------- aapt
    static void aapt(Path root, String rPackage, String[] excluded) throws Exception {
        // Unlike prep's output, this folder lives under target and is emptied by a clean.
        Path out = root.resolve("target/android");
        // The sources are copied on every run, before the stamp check below.
        copySources(root, excluded);
        List<String[]> aars = new ArrayList<>();
        // The split limit of -1 keeps empty fields, so the field indexes stay fixed even when a
        // trailing field is empty.
        for (String l : Files.readAllLines(prepOut(root).resolve("aars.txt"))) aars.add(l.split("\t", -1));

        Path src = root.resolve("src/main");
        // The stamp covers the R package, the path, size and modification time of every app
        // resource, asset and manifest file, the content of aars.txt, and the build version.
        String stamp = hash(rPackage + inputsStamp(src.resolve("res")) + inputsStamp(src.resolve("assets"))
                + inputsStamp(src.resolve("AndroidManifest.xml")) + Files.readString(prepOut(root).resolve("aars.txt")) + AndroidBuildVersion.V);
        Path stampFile = out.resolve("aapt.stamp");
        Path gen = root.resolve("target/generated-sources/aapt");
        // aapt is skipped only when the stamp matches and the generated R sources still exist.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.exists(gen)) return;

        Path res = out.resolve("res");
        // The resource copies are rebuilt from scratch because patchRes and dropUnknownAttributes
        // edit them in place.
        deleteTree(res);
        List<Path> resDirs = new ArrayList<>();
        Path appRes = res.resolve("000-app");
        // values/ is created even when the app has no res, so aapt_ids.xml always has a place.
        Files.createDirectories(appRes.resolve("values"));
        if (Files.isDirectory(src.resolve("res"))) copyTree(src.resolve("res"), appRes);
        resDirs.add(appRes);
        int n = 1;
        for (String[] aar : aars) {
            Path r = Path.of(aar[1], "res");
            if (!Files.isDirectory(r)) continue;
            // Example: n=1 with folder aar/a_b_1 gives 001-a_b_1. The number keeps the names
            // unique and puts the -S folders in aars.txt order after 000-app.
            Path copy = res.resolve(String.format("%03d-%s", n++, Path.of(aar[1]).getFileName()));
            copyTree(r, copy);
            resDirs.add(copy);
        }
        Set<String> navigation = new TreeSet<>();
        Map<String, List<String>> removedAttrs = new HashMap<>();
        Set<String> ids = new TreeSet<>();
        // One pass per folder deletes folders above API 29, turns navigation into xml, expands
        // macros and collects navigation names, removed styleable attributes and @+id names across
        // all folders.
        for (Path d : resDirs) patchRes(d, navigation, removedAttrs, ids);
        StringBuilder idXml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // Every id created with @+id in any folder is declared once in the app's values, so each
        // one is a defined id resource.
        for (String id : ids) idXml.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(appRes.resolve("values/aapt_ids.xml"), idXml.append("</resources>\n"));

        Path assets = out.resolve("assets");
        deleteTree(assets);
        Files.createDirectories(assets);
        // AAR assets are copied first and the app's assets last, so a same-named app asset
        // replaces the library one.
        for (String[] aar : aars) if (Files.isDirectory(Path.of(aar[1], "assets"))) copyTree(Path.of(aar[1], "assets"), assets);
        if (Files.isDirectory(src.resolve("assets"))) copyTree(src.resolve("assets"), assets);
        Files.copy(src.resolve("AndroidManifest.xml"), out.resolve("AndroidManifest.xml"), StandardCopyOption.REPLACE_EXISTING);

        Path rtxt = out.resolve("rtxt"), rjava = out.resolve("rjava");
        // Each failed round lets dropUnknownAttributes edit the copies, and aapt then runs again
        // with fresh rtxt and rjava folders. There are at most 12 rounds.
        for (int round = 1; ; round++) {
            deleteTree(rtxt); deleteTree(rjava);
            Files.createDirectories(rtxt); Files.createDirectories(rjava);
            List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
                    "-M", out.resolve("AndroidManifest.xml").toString(), "-I", FRAMEWORK, "-A", assets.toString(),
                    "-F", out.resolve("resources.ap_").toString(), "-J", rjava.toString(), "--custom-package", rPackage,
                    "--output-text-symbols", rtxt.toString()));
            for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
            Path log = out.resolve("aapt-round-" + round + ".log");
            // aapt's output and errors go into a log for each round, and that log is what
            // dropUnknownAttributes parses.
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log.toFile()).start();
            if (p.waitFor() == 0) break;
            // The loop stops with the log printed when round 12 fails or when the log names
            // nothing that could be dropped.
            if (round == 12 || !dropUnknownAttributes(Files.readString(log))) {
                System.out.println(Files.readString(log));
                throw new IllegalStateException("aapt failed, see " + log);
            }
        }
        writeRClasses(root, out, gen, rPackage, aars, navigation, removedAttrs);
        // The merged manifest, assets, resource package and R package are written to this path on
        // the test resource path, for tests that read these keys.
        Path cfg = root.resolve("target/generated-test-resources/android/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + out.resolve("AndroidManifest.xml") + "\nandroid_merged_assets=" + assets
                + "\nandroid_resource_apk=" + out.resolve("resources.ap_") + "\nandroid_custom_package=" + rPackage + "\n");
        // The stamp is written only after everything succeeded, so any failure means a full rerun
        // next time.
        Files.writeString(stampFile, stamp);
    }

    /** target/src-main: src/main/java less the files that are not in the build yet; fresh class folders. */
    static void copySources(Path root, String[] excluded) throws IOException {
        Path from = root.resolve("src/main/java"), to = root.resolve("target/src-main");
        // classes of files that have since left the build must not linger (the compilers don't remove them)
        deleteTree(root.resolve("target/classes"));
        deleteTree(root.resolve("target/test-classes"));
        List<PathMatcher> out = new ArrayList<>();
        for (String e : excluded) for (String g : e.trim().split("\\s+")) if (!g.isEmpty()) out.add(FileSystems.getDefault().getPathMatcher("glob:" + g));
        deleteTree(to);
        try (Stream<Path> s = Files.walk(from)) {
            // A file is copied without REPLACE_EXISTING, which works because the target folder was
            // deleted first.
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                Path rel = from.relativize(f);
                if (out.stream().anyMatch(m -> m.matches(rel))) continue;
                Files.createDirectories(to.resolve(rel).getParent());
                Files.copy(f, to.resolve(rel));
            }
        }
    }

    /**
     * This matches a -vNN qualifier that ends the name or is followed by '-'. For example,
     * values-v31 gives 31 and values-night-v30-xx gives 30.
     */
    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)(?:-|$)");

    static void patchRes(Path dir, Set<String> navigation, Map<String, List<String>> removedAttrs, Set<String> ids) throws IOException {
        Map<String, String> macros = new HashMap<>();
        List<Path> folders;
        try (Stream<Path> s = Files.list(dir)) { folders = s.collect(Collectors.toList()); }
        for (Path f : folders) {
            String name = f.getFileName().toString();
            Matcher m = VERSION_QUALIFIER.matcher(name);
            // Folders qualified above API 29 are deleted before linking.
            if (m.find() && Integer.parseInt(m.group(1)) > 29) { deleteTree(f); continue; }
            if (name.startsWith("navigation")) {
                // The file names are recorded without .xml, so writeRClasses can add R.navigation
                // fields that equal the R.xml ones.
                try (Stream<Path> s = Files.list(f)) { s.forEach(x -> navigation.add(x.getFileName().toString().replaceFirst("\\.xml$", ""))); }
                // The qualifiers are kept. For example, navigation-land moves to xml-land, and
                // @navigation/ references are rewritten to @xml/ below.
                Path xml = f.resolveSibling("xml" + name.substring("navigation".length()));
                Files.createDirectories(xml);
                try (Stream<Path> s = Files.list(f)) { for (Path x : (Iterable<Path>) s::iterator) Files.move(x, xml.resolve(x.getFileName())); }
                Files.delete(f);
            }
        }
        List<Path> xmls;
        // Every .xml file under the folder is collected, including the navigation files that were
        // just moved.
        try (Stream<Path> s = Files.walk(dir)) { xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        for (Path x : xmls) {
            // Macros are gathered from all files of this folder before any file is rewritten, so a
            // reference may come before its definition. They are not shared between folders.
            Matcher m = macro.matcher(Files.readString(x));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        Pattern styleable = Pattern.compile("<declare-styleable name=\"([^\"]+)\"[^>]*>(.*?)</declare-styleable>", Pattern.DOTALL);
        Pattern plusId = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
        for (Path x : xmls) {
            String s = Files.readString(x), t = s;
            // Macro definitions are removed and each @macro/name becomes its trimmed text. For
            // example, <macro name="m">@string/x</macro> turns "@macro/m" into "@string/x".
            t = macro.matcher(t).replaceAll("");
            for (Map.Entry<String, String> e : macros.entrySet()) t = t.replace("@macro/" + e.getKey(), e.getValue());
            t = t.replace("@navigation/", "@xml/");
            t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            t = t.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
            // The format of an attribute that redeclares an android: attribute is dropped. The
            // next line handles format written before name.
            t = t.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
            t = t.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
            // A percent dimen becomes a fraction item. For example, <dimen name="w">50%</dimen>
            // becomes <item type="dimen" format="fraction" name="w">50%</item>.
            t = t.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            Matcher sm = styleable.matcher(t);
            StringBuilder sb = new StringBuilder();
            // In each styleable, exact self-closing references to NEW_ANDROID_ATTRS are removed
            // and listed under the styleable's name. For example, Foo holding <attr
            // name="android:lStar"/> gives Foo → [android:lStar]. quoteReplacement keeps any $ or
            // \ in the body literal.
            while (sm.find()) {
                String body = sm.group(2);
                for (String attr : NEW_ANDROID_ATTRS.keySet()) {
                    String tag = "<attr name=\"" + attr + "\"/>";
                    if (body.contains(tag)) { body = body.replace(tag, ""); removedAttrs.computeIfAbsent(sm.group(1), k -> new ArrayList<>()).add(attr); }
                }
                sm.appendReplacement(sb, Matcher.quoteReplacement(sm.group(0).replace(sm.group(2), body)));
            }
            sm.appendTail(sb);
            t = sb.toString();
            // @+id names are read after the rewrites, so they match the text aapt will see.
            Matcher im = plusId.matcher(t);
            while (im.find()) ids.add(im.group(1));
            // Only changed files are written back, so untouched files keep their content and
            // modification time.
            if (!t.equals(s)) Files.writeString(x, t);
        }
    }

    /** Drops what aapt reports as unknown to framework-res (API 29): an attribute, or a one-line style item. */
    static boolean dropUnknownAttributes(String log) throws IOException {
        boolean changed = false;
        // Two aapt errors are handled. One is an unknown android attribute, where group 3 is the
        // name without its prefix. The other is an unknown android: attr named by a style item,
        // where group 4 holds the full name. Group 1 is the file and group 2 its 1-based line
        // number.
        Matcher m = Pattern.compile("(?m)^(\\S+\\.xml):(\\d+): error: (?:No resource identifier found for attribute '([^']+)' in package 'android'|Error: No resource found that matches the given name: attr '(android:[^']+)')").matcher(log);
        while (m.find()) {
            Path f = Path.of(m.group(1));
            List<String> lines = new ArrayList<>(Files.readAllLines(f));
            int i = Integer.parseInt(m.group(2)) - 1;
            if (m.group(3) != null) {
                for (int j = i; j >= 0 && j >= i - 30; j--) {
                    String l = lines.get(j).replaceAll("\\s*android:" + Pattern.quote(m.group(3)) + "=\"[^\"]*\"", "");
                    if (!l.equals(lines.get(j))) { lines.set(j, l); changed = true; break; }
                }
            } else if (i < lines.size() && lines.get(i).contains("name=\"" + m.group(4) + "\"")) {
                lines.set(i, ""); changed = true;
            }
            Files.write(f, lines);
        }
        // The return is true only when some line was edited. The aapt loop retries only in that
        // case.
        return changed;
    }

    /**
     * Example: the R.txt line "int id foo 0x7f0b0001" gives type=id, name=foo, value=0x7f0b0001.
     * The leading int or int[] is dropped.
     */
    record Sym(String type, String name, String value) {}

    static List<Sym> readRTxt(Path f) throws IOException {
        List<Sym> syms = new ArrayList<>();
        for (String l : Files.readAllLines(f)) {
            // The split limit of 4 keeps an array value such as "{ 0x1, 0x2 }" in one field. Lines
            // with fewer fields are skipped.
            String[] p = l.trim().split(" ", 4);
            if (p.length == 4) syms.add(new Sym(p[1], p[2], p[3]));
        }
        return syms;
    }

    static void writeRClasses(Path root, Path out, Path gen, String rPackage, List<String[]> aars, Set<String> navigation,
                              Map<String, List<String>> removedAttrs) throws IOException {
        List<Sym> app = readRTxt(out.resolve("rtxt/R.txt"));
        // Keys have the form "type/name". A LinkedHashMap keeps R.txt order while allowing values
        // to be replaced and added.
        Map<String, String> values = new LinkedHashMap<>();
        for (Sym s : app) values.put(s.type + "/" + s.name, s.value);
        // put the newer framework attributes back into their styleables, in sorted order
        for (Map.Entry<String, List<String>> e : removedAttrs.entrySet()) {
            String arrayKey = "styleable/" + e.getKey();
            String arr = values.get(arrayKey);
            if (arr == null) continue;
            // Example: Foo = { 0x0101000e, 0x7f040001 } with Foo_a=1, plus lStar 0x01010647,
            // becomes { 0x0101000e, 0x01010647, 0x7f040001 }. Foo_a becomes 2 and
            // Foo_android_lStar becomes 1.
            List<Integer> old = parseArray(arr);
            List<Integer> now = new ArrayList<>(old);
            for (String a : e.getValue()) if (!now.contains(NEW_ANDROID_ATTRS.get(a))) now.add(NEW_ANDROID_ATTRS.get(a));
            Collections.sort(now);
            values.put(arrayKey, now.stream().map(v -> String.format("0x%08x", v)).collect(Collectors.joining(", ", "{ ", " }")));
            // The copied list holds the map's own entries, so setValue writes through to values.
            for (Map.Entry<String, String> v : new ArrayList<>(values.entrySet())) {
                // Only index fields of the form Foo_x are remapped. A key like Foo_Bar whose value
                // is an array is skipped.
                if (!v.getKey().startsWith(arrayKey + "_") || v.getValue().startsWith("{")) continue;
                int idx = Integer.parseInt(v.getValue().trim());
                // An index outside the old array is left unchanged.
                if (idx < old.size()) v.setValue(String.valueOf(now.indexOf(old.get(idx))));
            }
            for (String a : e.getValue()) values.put(arrayKey + "_" + a.replace(':', '_'), String.valueOf(now.indexOf(NEW_ANDROID_ATTRS.get(a))));
        }
        for (String nav : navigation) if (values.containsKey("xml/" + nav)) values.put("navigation/" + nav, values.get("xml/" + nav));
        deleteTree(gen);
        writeR(gen, rPackage, values.keySet(), values, true, null);
        Map<String, Set<String>> byPackage = new TreeMap<>();
        for (String[] aar : aars) {
            Path r = Path.of(aar[1], "R.txt");
            // An AAR gets an R class only when it has a package other than the app's and an R.txt.
            // AARs that share a package get one R class with the union of their names.
            if (aar[2].isEmpty() || aar[2].equals(rPackage) || !Files.exists(r)) continue;
            Set<String> keys = byPackage.computeIfAbsent(aar[2], k -> new TreeSet<>());
            for (Sym s : readRTxt(r)) keys.add(s.type + "/" + s.name);
        }
        List<String> missing = new ArrayList<>();
        // Library R classes take their values from the app's R and are not final. Names with no
        // value get 0 or an empty array and are listed in missing-symbols.txt.
        for (Map.Entry<String, Set<String>> e : byPackage.entrySet()) writeR(gen, e.getKey(), e.getValue(), values, false, missing);
        Files.write(out.resolve("missing-symbols.txt"), missing);
    }

    static List<Integer> parseArray(String arr) {
        List<Integer> l = new ArrayList<>();
        // Example: "{ 0x01, 0x7f040001 }" gives [1, 0x7f040001], and "{ }" gives an empty list.
        // Integer.decode reads the 0x form.
        for (String v : arr.replaceAll("[{}\\s]", "").split(",")) if (!v.isEmpty()) l.add(Integer.decode(v));
        return l;
    }

    static void writeR(Path gen, String pkg, Collection<String> keys, Map<String, String> values, boolean isFinal, List<String> missing) throws IOException {
        // The TreeMap groups fields into one nested class per resource type, sorted by type name.
        Map<String, StringBuilder> types = new TreeMap<>();
        String mod = isFinal ? "public static final " : "public static ";
        for (String k : keys) {
            String type = k.substring(0, k.indexOf('/')), name = k.substring(k.indexOf('/') + 1);
            String v = values.get(k);
            // A styleable is an array when its value starts with '{'. When the value is missing,
            // it is an array when its name has no '_', so Foo is the array and Foo_bar an index.
            boolean array = type.equals("styleable") && (v != null ? v.startsWith("{") : !name.contains("_"));
            // A missing value is recorded only when a list is given. The app R passes null, since
            // all its keys come from its own values.
            if (v == null) { if (missing != null) missing.add(pkg + " " + k); v = array ? "{ }" : "0"; }
            types.computeIfAbsent(type, t -> new StringBuilder()).append("    ").append(mod).append(array ? "int[] " : "int ")
                 .append(name.replace('.', '_')).append(" = ").append(v).append(";\n");
        }
        StringBuilder java = new StringBuilder("// Written by build/AndroidBuild.java from aapt's R.txt.\npackage " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet())
            java.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        Path f = gen.resolve(pkg.replace('.', '/') + "/R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, java.append("}\n"));
    }

    // ---------------------------------------------------------------- files
    static String inputsStamp(Path p) throws IOException {
        // The result is "-" for a path that does not exist. Otherwise it lists every regular file,
        // sorted, with its size and modification time, so adding, removing, resizing or touching a
        // file changes the stamp.
        if (!Files.exists(p)) return "-";
        try (Stream<Path> s = Files.walk(p)) {
            return s.filter(Files::isRegularFile).sorted().map(f -> {
                try { return f + ":" + Files.size(f) + ":" + Files.getLastModifiedTime(f).toMillis(); } catch (IOException e) { throw new UncheckedIOException(e); }
            }).collect(Collectors.joining("\n"));
        }
    }

    static String hash(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        StringBuilder h = new StringBuilder();
        // The hash is the first 8 bytes of SHA-256 as 16 hex characters.
        for (int i = 0; i < 8; i++) h.append(String.format("%02x", d[i]));
        return h.toString();
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : (Iterable<Path>) s::iterator) {
                // Files are merged into an existing target, and any file with the same relative
                // path is replaced.
                Path t = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(t);
                else Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Paths are deleted in reverse order, so children go before their folders.
            for (Path f : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
        }
    }
}

/** Bump to redo prep and aapt after a change to this file. */
class AndroidBuildVersion { static final String V = "2"; }
