/*
 * Prepares Android inputs for a JDK-only build: stages src/main/java minus build/out-of-build.txt,
 * unpacks library archives' classes into the class folders and their res into rewritten copies,
 * then links resources with aapt twice. The first pass shows which resources exist; writePublicXml
 * then pins the ids read from the staged R.java files, and the second pass yields the final table.
 * writeR turns that table into R classes for library and listed module packages lacking their own
 * R.java. TOLERANT is set before any aapt call, and styleNames, filled by the first aapt call,
 * must exist before writePublicXml runs.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The Android part of the Maven build (run by exec-maven-plugin in generate-sources, JDK only):
 * stages src/main/java less build/out-of-build.txt, unpacks the AARs' classes onto the class paths, rewrites
 * their res for Debian's aapt v1, pins the ids of the hand-kept R classes (a generated values/public.xml),
 * links the resource apk Robolectric loads, and writes the libraries' and the missing modules' R classes.
 */
public class AndroidResources {
    /**
     * Relative, like every path here, so the build must run from the project root.
     */
    static final Path TARGET = Paths.get("target");
    static final Path WORK = TARGET.resolve("android");
    /**
     * Set once in main; aapt reads it to decide whether failing app res files are dropped and the
     * link retried.
     */
    static boolean TOLERANT;
    /**
     * Matches one single-line int field in hex or decimal, e.g. 'public static final int title =
     * 0x7f080012;'; int[] fields never match.
     */
    static final Pattern R_FIELD = Pattern.compile("public static (?:final )?int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
    static final Pattern R_CLASS = Pattern.compile("public static final class (\\w+)\\s*\\{");

    public static void main(String[] args) throws Exception {
        Map<String, String> opt = new HashMap<>();
        // Splits at the first '=', so 'a=b=c' gives key a and value b=c; an argument without '='
        // makes substring throw, and a repeated key keeps its last value.
        for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
        String framework = opt.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk");
        String maxRes = opt.getOrDefault("maxRes", "30");
        // Only 'true', in any case, turns tolerant mode on.
        TOLERANT = Boolean.parseBoolean(opt.getOrDefault("tolerant", "false"));

        Path staged = TARGET.resolve("staged-src");
        // readHandKeptR and ownRPackages read this staged tree, so excluded R.java files neither
        // pin ids nor suppress R classes.
        stageSources(Paths.get("src/main/java"), staged, readExcluded(Paths.get("build/out-of-build.txt")));

        List<Path> resDirs = new ArrayList<>();
        Map<String, Path> libRTxt = new TreeMap<>();
        // Main archives fill resDirs and libRTxt; the test archives after them pass null lists, so
        // only their classes are unpacked.
        for (Path aar : list(TARGET.resolve("aar"))) unpackAar(aar, TARGET.resolve("classes"), resDirs, libRTxt);
        for (Path aar : list(TARGET.resolve("aar-test"))) unpackAar(aar, TARGET.resolve("test-classes"), null, null);

        // the app's res, with the generated public.xml beside it
        Path appRes = WORK.resolve("app-res");
        // rewriteRes only adds files, so clearing first stops res deleted from src/main/res from
        // lingering.
        deleteTree(appRes);
        if (Files.isDirectory(Paths.get("src/main/res"))) rewriteRes(Paths.get("src/main/res"), appRes);
        Files.createDirectories(appRes.resolve("values"));

        Map<String, Integer> handKept = readHandKeptR(staged);
        Path rTxtDir = WORK.resolve("pass1");
        // Pass 1 has no public.xml yet; only its R.txt is used, to learn which hand-kept resources
        // are defined.
        aapt(framework, maxRes, appRes, resDirs, rTxtDir, WORK.resolve("pass1.ap_"));
        Map<String, Integer> defined = readRTxt(rTxtDir.resolve("R.txt")).ids;
        // public.xml and ids_pinned.xml land in appRes/values, so pass 2, with the same arguments,
        // picks them up.
        writePublicXml(appRes.resolve("values/public.xml"), handKept, defined);

        Path apk = TARGET.resolve("pellatia-res.ap_");
        Path finalDir = WORK.resolve("final");
        aapt(framework, maxRes, appRes, resDirs, finalDir, apk);
        RTxt table = readRTxt(finalDir.resolve("R.txt"));
        int mismatched = 0;
        // Hand-kept names absent from the final table are ignored; each one present with another
        // id is printed and counted.
        for (Map.Entry<String, Integer> e : handKept.entrySet()) {
            Integer got = table.ids.get(e.getKey());
            if (got != null && !got.equals(e.getValue())) {
                mismatched++;
                System.out.printf("id not kept: %s 0x%08x -> 0x%08x%n", e.getKey(), e.getValue(), got);
            }
        }
        System.out.println("hand-kept R ids: " + handKept.size() + ", defined: "
                + handKept.keySet().stream().filter(table.ids::containsKey).count() + ", not kept: " + mismatched);

        Path rOut = TARGET.resolve("generated-sources/r");
        deleteTree(rOut);
        // A package with its own staged R.java keeps it and gets none generated.
        Set<String> ownR = ownRPackages(staged);
        // Each library R lists only the names in its own R.txt but takes every id from the final
        // table.
        for (Map.Entry<String, Path> lib : libRTxt.entrySet()) {
            if (ownR.contains(lib.getKey())) continue;
            writeR(rOut, lib.getKey(), readRTxt(lib.getValue()), table);
        }
        // build/module-r.txt must exist; each listed package gets the whole final table, which
        // serves as both symbols and ids.
        for (String line : Files.readAllLines(Paths.get("build/module-r.txt"))) {
            // 'com.x.y # note' yields com.x.y; a comment-only line yields nothing.
            String pkg = line.replaceAll("#.*", "").trim();
            if (!pkg.isEmpty() && !ownR.contains(pkg)) writeR(rOut, pkg, table, table);
        }

        Path cfg = TARGET.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // The absolute apk path keeps the file valid whatever directory the tests run in.
        Files.writeString(cfg, "android_resource_apk=" + apk.toAbsolutePath() + "\nandroid_custom_package=net.ixdavel.pellatia\n");
    }

    // ---- sources

    static Set<String> readExcluded(Path list) throws IOException {
        Set<String> out = new HashSet<>();
        if (!Files.exists(list)) return out;
        for (String line : Files.readAllLines(list)) {
            // 'com/x/A.java  # old' gives com/x/A.java and '# note' gives nothing, but 'a#b' stays
            // whole since the '#' needs whitespace before it.
            String path = line.replaceAll("\\s+#.*", "").replaceAll("^#.*", "").trim();
            if (!path.isEmpty()) out.add(path);
        }
        return out;
    }

    static void stageSources(Path src, Path staged, Set<String> excluded) throws IOException {
        deleteTree(staged);
        try (Stream<Path> files = Files.walk(src)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                String rel = src.relativize(f).toString().replace('\\', '/');
                boolean out = excluded.contains(rel);
                // An entry ending in '/' excludes a subtree: 'com/x/old/' removes
                // com/x/old/A.java; without the slash only that exact file matches.
                for (String e : excluded) if (e.endsWith("/") && rel.startsWith(e)) out = true;
                if (out) continue;
                Path to = staged.resolve(rel);
                Files.createDirectories(to.getParent());
                Files.copy(f, to);
            }
        }
    }

    // ---- AARs

    static void unpackAar(Path aar, Path classes, List<Path> resDirs, Map<String, Path> libRTxt) throws IOException {
        // The archive name without .aar names both its unpack folder and its rewritten res folder.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = WORK.resolve("aars").resolve(name);
        deleteTree(dir);
        unzip(aar, dir, n -> true);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        // libs jars follow classes.jar in sorted order; a class in several jars ends up as the
        // last one unpacked.
        jars.addAll(list(dir.resolve("libs")).stream().filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList()));
        // Two alternatives, since '&&' binds before '||': class files other than module-info and
        // META-INF/versions copies, or .kotlin_module files under META-INF.
        for (Path jar : jars) unzip(jar, classes, n -> n.endsWith(".class") && !n.endsWith("module-info.class") && !n.startsWith("META-INF/versions/")
                || n.startsWith("META-INF/") && n.endsWith(".kotlin_module"));
        if (resDirs == null) return;
        Path res = dir.resolve("res");
        // resDirs order follows sorted archive names and becomes the order of aapt's -S options.
        if (Files.isDirectory(res) && !list(res).isEmpty()) {
            Path rewritten = WORK.resolve("res").resolve(name);
            deleteTree(rewritten);
            rewriteRes(res, rewritten);
            resDirs.add(rewritten);
        }
        Path rTxt = dir.resolve("R.txt");
        Path manifest = dir.resolve("AndroidManifest.xml");
        if (Files.exists(rTxt) && Files.size(rTxt) > 0 && Files.exists(manifest)) {
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            // The package comes from the manifest's first package="..."; if two archives share it,
            // the first in sorted order keeps its R.txt.
            if (m.find()) libRTxt.merge(m.group(1), rTxt, (a, b) -> a);
        }
    }

    /** The aapt2-only syntax that aapt v1 rejects. */
    static void rewriteRes(Path from, Path to) throws IOException {
        for (Path typeDir : list(from)) {
            String type = typeDir.getFileName().toString();
            // Skips navigation folders and -v31 to -v99 qualifiers: values-v31 is left out, while
            // values-v30 and drawable-v24 are kept.
            if (type.startsWith("navigation") || Pattern.compile("-v(3[1-9]|[4-9]\\d)\\b").matcher(type).find()) continue;
            for (Path f : list(typeDir)) {
                Path out = to.resolve(type).resolve(f.getFileName().toString());
                Files.createDirectories(out.getParent());
                if (!f.toString().endsWith(".xml")) { Files.copy(f, out); continue; }
                String xml = Files.readString(f, StandardCharsets.UTF_8);
                if (type.startsWith("values")) {
                    // '<id name="x"/>' and '<id name="x">...</id>' both become '<item type="id"
                    // name="x"/>', losing any body text.
                    xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                    xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*>[^<]*</id>", "<item type=\"id\" name=\"$1\"/>");
                    // '<dimen name="w">50%</dimen>' becomes a dimen item of format fraction
                    // holding 50%.
                    xml = xml.replaceAll("<dimen name=\"([^\"]+)\">(-?[0-9.]+%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                    xml = dedupeStyleables(xml);
                } else {
                    // Outside values, every attribute value starting @id/ becomes @+id/, so the id
                    // is created where it is referenced.
                    xml = xml.replace("=\"@id/", "=\"@+id/");
                }
                Files.writeString(out, xml, StandardCharsets.UTF_8);
            }
        }
    }

    static String dedupeStyleables(String xml) {
        // Each declare-styleable block, matched lazily across lines, is cleaned alone and spliced
        // back; text between blocks is kept.
        Matcher m = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String block = m.group();
            // Drops format from android: attrs whether it precedes or follows the name.
            block = block.replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:")
                    .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
            Set<String> seen = new HashSet<>();
            // The first attr of each name in a block stays and later ones become empty text; seen
            // starts fresh per block, so duplicates across blocks remain.
            Matcher a = Pattern.compile("(?s)<attr name=\"([^\"]+)\"(\\s*/>|[^/]*?>.*?</attr>)").matcher(block);
            StringBuilder b = new StringBuilder();
            while (a.find()) a.appendReplacement(b, Matcher.quoteReplacement(seen.add(a.group(1)) ? a.group() : ""));
            a.appendTail(b);
            m.appendReplacement(sb, Matcher.quoteReplacement(b.toString()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    // ---- ids

    static final class RTxt {
        final Map<String, Integer> ids = new LinkedHashMap<>();           // "type/name" -> id
        final Map<String, String> styleables = new LinkedHashMap<>();     // name -> "{ ... }"
        final Map<String, Integer> styleableIndex = new LinkedHashMap<>(); // Name_attr -> index
        final Map<String, String> styleableOf = new HashMap<>();           // Name_attr -> Name
    }

    static RTxt readRTxt(Path file) throws IOException {
        RTxt r = new RTxt();
        String owner = null;
        for (String line : Files.readAllLines(file)) {
            // Splits 'kind type name value' into at most four parts, so 'int[] styleable Foo {
            // 0x7f010000, 0x7f010001 }' keeps its array text whole.
            String[] p = line.split(" ", 4);
            if (p.length < 4) continue;
            // owner makes a following 'int styleable Foo_bar 1' map to index 1 and array Foo;
            // other lines become type/name ids, decoded as long so any 32-bit hex value parses.
            if (p[0].equals("int[]")) r.styleables.put(owner = p[2], p[3]);
            else if (p[1].equals("styleable")) { r.styleableIndex.put(p[2], Integer.decode(p[3].trim())); r.styleableOf.put(p[2], owner); }
            else r.ids.put(p[1] + "/" + p[2], (int) Long.decode(p[3].trim()).longValue());
        }
        return r;
    }

    static Set<String> ownRPackages(Path staged) throws IOException {
        // staged/com/x/R.java yields package com.x.
        Set<String> out = new HashSet<>();
        try (Stream<Path> files = Files.walk(staged)) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.getFileName().toString().equals("R.java"))::iterator)
                out.add(staged.relativize(f.getParent()).toString().replace(File.separatorChar, '.'));
        }
        return out;
    }

    /** Every field of the project's own R classes ("type/name" -> id); the first one read wins. */
    static Map<String, Integer> readHandKeptR(Path staged) throws IOException {
        Map<String, Integer> out = new LinkedHashMap<>();
        List<Path> rs = new ArrayList<>();
        // Shallower files come first and putIfAbsent keeps the first value, so for a repeated
        // type/name the shallowest R decides the id.
        try (Stream<Path> files = Files.walk(staged)) {
            files.filter(p -> p.getFileName().toString().equals("R.java")).sorted(Comparator.comparing(p -> p.getNameCount())).forEach(rs::add);
        }
        for (Path f : rs) {
            // Fields before the first class header are ignored; closing braces are not tracked, so
            // type lasts until the next header.
            String type = null;
            for (String line : Files.readAllLines(f)) {
                Matcher c = R_CLASS.matcher(line);
                if (c.find()) { type = c.group(1); continue; }
                Matcher m = R_FIELD.matcher(line);
                // styleable fields hold indexes and arrays, not ids; keys use the type/name form
                // of readRTxt so both can be compared.
                if (m.find() && type != null && !type.equals("styleable"))
                    out.putIfAbsent(type + "/" + m.group(1), (int) Long.decode(m.group(2)).longValue());
            }
        }
        return out;
    }

    /** Pins each hand-kept id whose resource exists, unless its type byte or its id is taken by another type or name. */
    static void writePublicXml(Path file, Map<String, Integer> handKept, Map<String, Integer> defined) throws IOException {
        // Counts each type's prefixes, the upper 16 bits of its ids: attr ids 0x7f010000 and
        // 0x7f010005 give 0x7f01 two votes.
        Map<String, Map<Integer, Integer>> typeVotes = new HashMap<>();
        for (Map.Entry<String, Integer> e : handKept.entrySet())
            typeVotes.computeIfAbsent(e.getKey().split("/")[0], t -> new HashMap<>()).merge(e.getValue() >>> 16, 1, Integer::sum);
        Map<Integer, String> typeOfByte = new HashMap<>();
        Map<String, Integer> byteOfType = new HashMap<>();
        // Types with the strongest vote go first; each claims its top prefix unless it is taken,
        // and a type left without one has none of its ids pinned.
        typeVotes.entrySet().stream()
                .sorted((a, b) -> Integer.compare(Collections.max(b.getValue().values()), Collections.max(a.getValue().values())))
                .forEach(e -> {
                    int best = Collections.max(e.getValue().entrySet(), Map.Entry.comparingByValue()).getKey();
                    if (!typeOfByte.containsKey(best)) { typeOfByte.put(best, e.getKey()); byteOfType.put(e.getKey(), best); }
                });
        if (!"attr".equals(typeOfByte.get(0x7f01))) throw new IllegalStateException("attr must be pinned at 0x7f01");
        Set<Integer> usedIds = new HashSet<>();
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- generated by build/AndroidResources.java from the hand-kept R classes -->\n<resources>\n");
        int pinned = 0;
        for (Map.Entry<String, Integer> e : handKept.entrySet()) {
            String[] tn = e.getKey().split("/");
            int id = e.getValue();
            // Resources the first pass did not define are skipped without a message.
            if (!defined.containsKey(e.getKey())) continue;
            Integer b = byteOfType.get(tn[0]);
            // Refused when the type has no prefix, the id's prefix differs from it, or an earlier
            // entry used the same id value.
            if (b == null || b != (id >>> 16) || !usedIds.add(id)) {
                System.out.printf("not pinned: %s 0x%08x%n", e.getKey(), id);
                continue;
            }
            sb.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", tn[0], resName(tn[1], tn[0], defined), id));
            pinned++;
        }
        sb.append("</resources>\n");
        Files.writeString(file, sb.toString());
        // ids that exist only as @+id in layouts must be declared in values to be pinned
        StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // Every defined hand-kept id, pinned or not; 'id/title' yields name title.
        for (String key : handKept.keySet())
            if (key.startsWith("id/") && defined.containsKey(key)) ids.append("  <item type=\"id\" name=\"").append(key.substring(3)).append("\"/>\n");
        Files.writeString(file.resolveSibling("ids_pinned.xml"), ids.append("</resources>\n").toString());
        System.out.println("pinned ids: " + pinned);
    }

    /** R field names have '_' where styles have '.'; aapt's R.txt gives field names, so take the name as written. */
    static String resName(String field, String type, Map<String, Integer> defined) {
        // Theme_App becomes Theme.App if a <style name="Theme.App"> was read; other names, and
        // non-style types, pass through unchanged.
        return type.equals("style") ? styleNames.getOrDefault(field, field) : field;
    }

    /**
     * Underscored name to dotted name, filled by the first aapt call; the first spelling read
     * wins.
     */
    static final Map<String, String> styleNames = new HashMap<>();

    static void aapt(String framework, String maxRes, Path appRes, List<Path> resDirs, Path rDir, Path apk) throws Exception {
        deleteTree(rDir);
        Files.createDirectories(rDir.resolve("java"));
        // App res is the first -S folder, then library res in resDirs order.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
                "-M", "src/main/AndroidManifest.xml", "-I", framework, "--max-res-version", maxRes, "-S", appRes.toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(Paths.get("src/main/assets"))) { cmd.add("-A"); cmd.add("src/main/assets"); }
        cmd.addAll(List.of("-J", rDir.resolve("java").toString(), "--output-text-symbols", rDir.toString(), "-F", apk.toString()));
        for (int attempt = 0; ; attempt++) {
            // Reading all merged output before waitFor keeps aapt from stalling on a full pipe and
            // leaves the error lines to scan below.
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes());
            int rc = p.waitFor();
            for (String line : out.split("\n"))
                if (!line.contains("has no default translation") && !line.contains("warning:") && !line.isBlank()) System.out.println(line);
            if (rc == 0) break;
            // -Dres.tolerant=true (work in progress only): leave out the app's res files that aapt rejects, and retry
            Matcher bad = Pattern.compile(Pattern.quote(appRes.toString()) + "/(\\S+?\\.xml):\\d+: error").matcher(out);
            boolean dropped = false;
            while (TOLERANT && attempt < 20 && bad.find()) dropped |= Files.deleteIfExists(appRes.resolve(bad.group(1)));
            if (!dropped) throw new IllegalStateException("aapt failed: " + rc);
            System.out.println("res left out (tolerant build): " + bad.reset().results().map(r -> r.group(1)).distinct().collect(Collectors.joining(", ")));
        }
        if (styleNames.isEmpty()) {
            // style names with dots, as aapt knows them, from its R.java comments is awkward: read the res instead
            for (Path r : concat(appRes, resDirs)) for (Path v : list(r)) {
                if (!v.getFileName().toString().startsWith("values")) continue;
                for (Path x : list(v)) {
                    Matcher m = Pattern.compile("<style name=\"([^\"]+)\"").matcher(Files.readString(x));
                    while (m.find()) styleNames.putIfAbsent(m.group(1).replace('.', '_'), m.group(1));
                }
            }
        }
    }

    static void writeR(Path rOut, String pkg, RTxt symbols, RTxt table) throws IOException {
        Map<String, List<String>> byType = new TreeMap<>();
        // symbols picks the names and table the ids; names the table lacks are dropped.
        for (String key : symbols.ids.keySet()) {
            Integer id = table.ids.get(key);
            String[] tn = key.split("/");
            if (id == null) continue;
            // Non-final, so not compile-time constants: readers take the value at run time.
            byType.computeIfAbsent(tn[0], t -> new ArrayList<>()).add(String.format("    public static int %s = 0x%08x;", tn[1], id));
        }
        // Array text and index values come from the table, but only the indexes the symbols also
        // list are written.
        for (String s : symbols.styleables.keySet()) {
            String arr = table.styleables.get(s);
            if (arr == null) continue;
            List<String> l = byType.computeIfAbsent("styleable", t -> new ArrayList<>());
            l.add("    public static int[] " + s + " = " + arr + ";");
            for (Map.Entry<String, Integer> e : table.styleableIndex.entrySet())
                if (s.equals(table.styleableOf.get(e.getKey())) && symbols.styleableIndex.containsKey(e.getKey()))
                    l.add("    public static int " + e.getKey() + " = " + e.getValue() + ";");
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\n/** Generated by build/AndroidResources.java from aapt's R.txt. */\npublic final class R {\n");
        for (Map.Entry<String, List<String>> e : byType.entrySet()) {
            sb.append("  public static final class ").append(e.getKey()).append(" {\n");
            for (String l : e.getValue()) sb.append("  ").append(l).append('\n');
            sb.append("  }\n");
        }
        sb.append("}\n");
        Path f = rOut.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb.toString());
    }

    // ---- files

    static List<Path> concat(Path a, List<Path> b) { List<Path> l = new ArrayList<>(); l.add(a); l.addAll(b); return l; }

    static List<Path> list(Path dir) throws IOException {
        // A missing folder gives an empty list; sorting fixes the order of archives and res across
        // runs.
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) { return s.sorted().collect(Collectors.toList()); }
    }

    static void unzip(Path zip, Path to, java.util.function.Predicate<String> take) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !take.test(e.getName())) continue;
                // Entries whose normalized path would leave the target folder, such as
                // '../x.class', are skipped.
                Path out = to.resolve(e.getName()).normalize();
                if (!out.startsWith(to)) continue;
                Files.createDirectories(out.getParent());
                // A later archive overwrites a same-named file from an earlier one.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts each path after everything under it, so contents are deleted
            // before their folder.
            for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    }
}
