/*
 * Build helper run by Maven with the JDK alone (any CPU), in place of the Android Gradle plugin:
 *   unpack <aar dir> <classes out> <res out>
 *       unpacks each AAR's classes (classes.jar, libs/*.jar) into the android-libs jar and keeps its
 *       res/, manifest and R.txt, rewriting newer resource syntax that Debian's aapt v1 cannot read.
 *   resources <manifest> <framework-res.apk> <app res dirs, comma-separated> <assets> <aar res>
 *             <out dir> <R java dir> <extra packages, comma-separated>
 *       runs aapt on the app's and the libraries' resources, writes the resource apk for Robolectric
 *       (with com/android/tools/test_config.properties) and the R classes: the app's and the extra
 *       packages' with every symbol, each library's with the symbols of its own R.txt.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Runs in two steps that share a folder layout. unpack leaves one folder per AAR under the res
 * output, plus order.txt listing those folders. resources reads order.txt to pass the libraries'
 * res folders to aapt in that order, and to find each library's manifest and R.txt when it writes
 * that library's R class.
 */
public class AndroidBuild {
    /** android:lStar (API 31) is unknown to the API 29 framework-res that aapt links against. */
    private static final String LSTAR_ID = "0x01010647";

    /**
     * The first argument picks the mode and the rest are read by position, as the header lists
     * them; any other mode word ends the run with IllegalArgumentException.
     */
    public static void main(String[] args) throws Exception {
        if (args[0].equals("unpack")) {
            unpack(Paths.get(args[1]), Paths.get(args[2]), Paths.get(args[3]));
        } else if (args[0].equals("resources")) {
            resources(args);
        } else {
            throw new IllegalArgumentException("unknown mode " + args[0]);
        }
    }

    // ---------------------------------------------------------------- unpack

    static void unpack(Path aarDir, Path classesOut, Path resOut) throws IOException {
        // Only the resource output is cleared first, so folders of AARs no longer in the input
        // don't stay behind; the classes tree is just created if missing, and its files are
        // overwritten one by one.
        Files.createDirectories(classesOut);
        deleteTree(resOut);
        Files.createDirectories(resOut);
        // Service files from every jar are collected here, keyed by entry path, and the TreeMap
        // keeps them in sorted path order.
        Map<String, StringBuilder> services = new TreeMap<>();
        List<String> names = new ArrayList<>();
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) {
            // Sorting by path makes the library order, and with it order.txt, the same on every
            // run.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            // The folder name is the file name without its suffix, e.g. appcompat.aar becomes
            // appcompat.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            names.add(name);
            Path libDir = resOut.resolve(name);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    if (e.isDirectory()) continue;
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) {
                            unpackJar(in, classesOut, services);
                        }
                    } else if (n.startsWith("res/")) {
                        // Skips e.g. res/values-v31/values.xml but keeps res/drawable-v21/x.xml.
                        if (tooNew(n)) continue;
                        copy(zip, e, libDir.resolve(n));
                    } else if (n.equals("AndroidManifest.xml") || n.equals("R.txt")) {
                        copy(zip, e, libDir.resolve(n));
                    }
                }
            }
        }
        // Services are written only after every jar is read, so each file holds the lines of all
        // the jars that ship it rather than only the last one's.
        for (Map.Entry<String, StringBuilder> s : services.entrySet()) {
            Path p = classesOut.resolve(s.getKey());
            Files.createDirectories(p.getParent());
            Files.writeString(p, s.getValue().toString());
        }
        // This runs after all AARs are unpacked because a macro defined in one library may be used
        // in another library's XML.
        rewriteResources(resOut, names);
        // One library folder name per line, in the sorted order above.
        Files.write(resOut.resolve("order.txt"), names);
    }

    /** Folders such as values-v31 name framework resources that API 29 lacks. */
    static boolean tooNew(String entry) {
        // Matches a version qualifier that is followed by another qualifier or by the folder's
        // end. "res/values-night-v31/x.xml" gives 31 and is skipped; "res/drawable-v21/x.xml"
        // gives 21 and is kept. Only the first match counts.
        Matcher m = Pattern.compile("-v(\\d+)(/|-)").matcher(entry);
        return m.find() && Integer.parseInt(m.group(1)) >= 30;
    }

    static void unpackJar(InputStream in, Path out, Map<String, StringBuilder> services) throws IOException {
        // This stream is not closed here; the caller's try-with-resources closes the stream it
        // reads from.
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            // Each jar's manifest and signature files are dropped, since the entries of many jars
            // end up in one tree.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) {
                continue;
            }
            // Reads only up to the end of the current entry.
            byte[] data = jar.readAllBytes();
            if (n.startsWith("META-INF/services/")) {
                // A newline goes after each jar's text so that the last line of one jar doesn't
                // join the first line of the next; two jars that each list one provider give two
                // lines.
                services.computeIfAbsent(n, k -> new StringBuilder())
                        .append(new String(data, StandardCharsets.UTF_8)).append('\n');
                continue;
            }
            // Entry paths resolve against the classes root, e.g. a/b/C.class lands in
            // out/a/b/C.class.
            Path p = out.resolve(n);
            Files.createDirectories(p.getParent());
            Files.write(p, data);
        }
    }

    /**
     * Creates missing parent folders and overwrites an existing file.
     */
    static void copy(ZipFile zip, ZipEntry e, Path to) throws IOException {
        Files.createDirectories(to.getParent());
        try (InputStream in = zip.getInputStream(e)) {
            Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void rewriteResources(Path resOut, List<String> names) throws IOException {
        // Gathers every .xml under each library's res folder, in order.txt order; libraries
        // without res are passed over.
        List<Path> xmls = new ArrayList<>();
        for (String name : names) {
            Path res = resOut.resolve(name).resolve("res");
            if (!Files.isDirectory(res)) continue;
            try (Stream<Path> s = Files.walk(res)) {
                s.filter(p -> p.toString().endsWith(".xml")).forEach(xmls::add);
            }
        }
        // <macro> (material) is newer than aapt v1: inline each where @macro/name is used.
        Map<String, String> macros = new HashMap<>();
        // Matches only macros whose body holds no element; the body is trimmed when stored.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Path p : xmls) {
            // First pass, over all files: a macro name defined twice keeps the value read last.
            Matcher m = macro.matcher(Files.readString(p));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path p : xmls) {
            String text = Files.readString(p);
            // Second pass: the definitions are removed, then each reference is replaced only where
            // it is a whole attribute value or element text, i.e. followed by a quote or '<'. For
            // example, text="@macro/m" becomes text="value".
            String t = macro.matcher(text).replaceAll("");
            for (Map.Entry<String, String> e : macros.entrySet()) {
                t = t.replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"")
                        .replace("@macro/" + e.getKey() + "<", e.getValue() + "<");
            }
            // This is the resource folder, e.g. values-night or layout-land; the prefix checks
            // below cover every qualifier.
            String folder = p.getParent().getFileName().toString();
            if (folder.startsWith("values")) {
                // <id name="x"/> becomes <item type="id" name="x"/>, and a closing </id> becomes
                // </item>.
                t = t.replaceAll("<id name=", "<item type=\"id\" name=").replace("</id>", "</item>");
                // Drops the format of a redeclared android: attribute in either attribute order:
                // both <attr name="android:textColor" format="color"/> and <attr format="color"
                // name="android:textColor"/> become <attr name="android:textColor"/>.
                t = t.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
                // A percent dimen such as <dimen name="w">50%</dimen> becomes <item type="dimen"
                // format="fraction" name="w">50%</item>.
                t = t.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                        "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                // The framework used for linking lacks android:lStar (see LSTAR_ID), so its
                // declarations inside styleables are removed; Symbols.addLStar puts its index back
                // in the generated R.
                t = t.replaceAll("\\s*<attr name=\"android:lStar\"\\s*/>", "");
            }
            if (folder.startsWith("layout")) {
                // Turns every quoted id reference in a layout into an id declaration, so aapt
                // creates ids that appear there only as references.
                t = t.replace("\"@id/", "\"@+id/");
            }
            if (folder.startsWith("color")) {
                // Removes the same attribute where color state lists use it on their items.
                t = t.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
            }
            // Writes back only the files that changed.
            if (!t.equals(text)) Files.writeString(p, t);
        }
    }

    // ---------------------------------------------------------------- resources

    static void resources(String[] a) throws Exception {
        Path manifest = Paths.get(a[1]);
        String frameworkRes = a[2];
        // Listed app res folders that don't exist are dropped before they reach aapt.
        List<String> appRes = Arrays.stream(a[3].split(",")).filter(d -> Files.isDirectory(Paths.get(d)))
                .collect(Collectors.toList());
        Path assets = Paths.get(a[4]);
        Path aarRes = Paths.get(a[5]);
        Path out = Paths.get(a[6]);
        Path rDir = Paths.get(a[7]);
        List<String> extra = Arrays.asList(a[8].split(","));
        // Cleared so that R classes of packages no longer built don't stay among the sources.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        Files.createDirectories(out);

        // These are the library folder names written by unpack.
        List<String> libs = Files.readAllLines(aarRes.resolve("order.txt"));
        // -J with -m writes R.java under package folders for the app and for every
        // --extra-packages entry, joined with ':'. --output-text-symbols writes the merged R.txt
        // into out, which is read back below. --auto-add-overlay lets later -S folders add
        // resources the earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-I", frameworkRes,
                "-F", out.resolve("app.ap_").toString(), "-J", rDir.toString(),
                "--output-text-symbols", out.toString(), "--extra-packages", String.join(":", extra)));
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        // The app's folders come before the libraries', and aapt gives precedence to the first -S
        // folder holding a resource, so the app overrides a library resource of the same name.
        for (String d : appRes) cmd.addAll(List.of("-S", d));
        for (String lib : libs) {
            Path res = aarRes.resolve(lib).resolve("res");
            if (Files.isDirectory(res)) cmd.addAll(List.of("-S", res.toString()));
        }
        // aapt's output goes straight to the build log, and a nonzero exit stops the build.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Holds the final id of every resource across the app and its libraries.
        Symbols merged = Symbols.read(out.resolve("R.txt"));
        merged.addLStar();
        String appPackage = packageOf(manifest);
        // These are the packages aapt already wrote a full R for; a library with one of them is
        // skipped so that R.java is not overwritten with fewer names.
        Set<String> done = new HashSet<>(extra);
        done.add(appPackage);
        Map<String, Symbols> byPackage = new TreeMap<>();
        for (String lib : libs) {
            Path rTxt = aarRes.resolve(lib).resolve("R.txt");
            Path libManifest = aarRes.resolve(lib).resolve("AndroidManifest.xml");
            // A library with no manifest, no R.txt or an empty R.txt gets no R class.
            if (!Files.exists(rTxt) || !Files.exists(libManifest) || Files.size(rTxt) == 0) continue;
            String pkg = packageOf(libManifest);
            if (done.contains(pkg)) continue;
            // AARs that share a package are merged, so that package's one R class holds the names
            // of all of them.
            byPackage.computeIfAbsent(pkg, k -> new Symbols()).addAll(Symbols.read(rTxt));
        }
        for (Map.Entry<String, Symbols> e : byPackage.entrySet()) {
            writeR(rDir, e.getKey(), e.getValue(), merged);
        }

        // The paths are absolute so they resolve whatever the working folder of the tests is.
        Path config = out.resolve("test-config/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                + "android_resource_apk=" + out.resolve("app.ap_").toAbsolutePath() + "\n"
                + "android_merged_assets=" + assets.toAbsolutePath() + "\n"
                + "android_custom_package=" + appPackage + "\n");
    }

    static String packageOf(Path manifest) throws IOException {
        // Takes the first package="..." in the manifest text; a manifest without one stops the
        // build.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    /**
     * The types and names to write come from the library's R.txt, while the Java type and value
     * come from the merged symbols, so the values match the ids aapt assigned in this build. For
     * example, library line "int attr colorX 0x7f040001" with merged value 0x7f0400a3 gives colorX
     * = 0x7f0400a3. A name the merged set lacks is left out, and a type with no names left still
     * gets an empty class.
     */
    static void writeR(Path rDir, String pkg, Symbols lib, Symbols merged) throws IOException {
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, Map<String, String[]>> type : lib.types.entrySet()) {
            sb.append("    public static final class ").append(type.getKey()).append(" {\n");
            Map<String, String[]> have = merged.types.getOrDefault(type.getKey(), Map.of());
            for (String name : type.getValue().keySet()) {
                String[] v = have.get(name);
                if (v == null) continue;
                sb.append("        public static final ").append(v[0]).append(' ').append(name).append(" = ")
                        .append(v[1]).append(";\n");
            }
            sb.append("    }\n");
        }
        sb.append("}\n");
        // Package a.b gives a/b/R.java under the R folder.
        Path file = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, sb.toString());
    }

    /** The symbols of an R.txt: type -> name -> {java type, value}. */
    static class Symbols {
        /**
         * Types are sorted by name, while names keep their order in the file.
         */
        final Map<String, Map<String, String[]>> types = new TreeMap<>();

        static Symbols read(Path rTxt) throws IOException {
            Symbols s = new Symbols();
            for (String line : Files.readAllLines(rTxt)) {
                // A line such as "int[] styleable Foo { 0x7f040001, 0x7f040002 }" splits at most
                // four times, into Java type, resource type, name and value, so the array's spaces
                // stay in the value; blank or shorter lines are skipped.
                String[] f = line.trim().split(" ", 4);
                if (f.length < 4) continue;
                // An array value becomes a Java initializer, "new int[] { 0x7f040001, 0x7f040002
                // }". A repeated name keeps the last line read.
                String value = f[3].startsWith("{") ? "new int[] " + f[3] : f[3];
                s.types.computeIfAbsent(f[1], k -> new LinkedHashMap<>()).put(f[2], new String[] {f[0], value});
            }
            return s;
        }

        void addAll(Symbols o) {
            // Within each type, names from the other set overwrite the same names here.
            o.types.forEach((t, m) -> types.computeIfAbsent(t, k -> new LinkedHashMap<>()).putAll(m));
        }

        /**
         * androidx.core reads R.styleable.ColorStateListItem_android_lStar: put android:lStar back into
         * that styleable (kept sorted by id), shifting the indexes behind it.
         */
        void addLStar() {
            Map<String, String[]> st = types.get("styleable");
            // Nothing changes when the merged symbols hold no such styleable.
            if (st == null || !st.containsKey("ColorStateListItem")) return;
            String arr = st.get("ColorStateListItem")[1];
            List<String> ids = new ArrayList<>(Arrays.asList(
                    arr.substring(arr.indexOf('{') + 1, arr.indexOf('}')).trim().split("\\s*,\\s*")));
            int at = 0;
            while (at < ids.size() && Long.decode(ids.get(at)) < Long.decode(LSTAR_ID)) at++;
            ids.add(at, LSTAR_ID);
            st.put("ColorStateListItem", new String[] {"int[]", "new int[] { " + String.join(", ", ids) + " }"});
            // Index constants at or after the insert point move up by one; in the example an index
            // of 1 becomes 2, while 0 stays.
            for (Map.Entry<String, String[]> e : st.entrySet()) {
                if (e.getKey().startsWith("ColorStateListItem_")) {
                    int i = Integer.parseInt(e.getValue()[1]);
                    if (i >= at) e.setValue(new String[] {"int", String.valueOf(i + 1)});
                }
            }
            // This is put after the shift so the new index itself is not moved.
            st.put("ColorStateListItem_android_lStar", new String[] {"int", String.valueOf(at)});
        }
    }

    static void deleteTree(Path dir) throws IOException {
        // A missing folder is left as it is.
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse path order lists a folder's contents before the folder itself, so each
            // folder is empty when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
