/*
 * Build step run by exec-maven-plugin in generate-sources (java build/AarPrep.java <basedir>).
 * Maven puts no AAR on a class path, so this program expands the AARs that maven-dependency-plugin
 * copied to target/aars/main (and target/aars/test) into target/classes (target/test-classes),
 * gathers their res/ folders and manifest packages, runs aapt to make R.java and
 * target/resources.apk, and writes the test_config.properties that Robolectric reads.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AarPrep {

    public static void main(String[] args) throws Exception {
        // Resolves the base directory from the first argument, or from the working directory when
        // none is given. It is made absolute and normalized because the same paths go to aapt and
        // into the properties file. Example: "." run from /work/app becomes /work/app.
        Path base = Paths.get(args.length > 0 ? args[0] : ".").toAbsolutePath().normalize();
        Path target = base.resolve("target");
        Path classes = target.resolve("classes");
        Path testClasses = target.resolve("test-classes");
        Path resRoot = target.resolve("aar-res");
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);
        Files.createDirectories(gen);

        // Holds the file names of the main AARs so the test pass can skip an AAR that was already
        // expanded. The TreeSet is only used for lookups here.
        Set<String> mainNames = new TreeSet<>();
        // Collects manifest packages in the sorted order of the main AARs that have resources.
        // Each package is joined later into one --extra-packages value.
        List<String> packages = new ArrayList<>();
        // The app's own src/main/res is the first -S directory. The res folders of the library
        // AARs are appended after it in sorted file order. With -m, aapt writes R.java into
        // package subfolders under -J. With -f, an existing resources.apk is overwritten.
        List<String> command = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", gen.toString(), "-F", target.resolve("resources.apk").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (Path aar : list(target.resolve("aars/main"))) {
            String name = aar.getFileName().toString();
            mainNames.add(name);
            // Only a trailing ".aar" is removed, so foo-1.0.aar expands under
            // target/aar-res/foo-1.0.
            Path res = resRoot.resolve(name.replaceAll("\\.aar$", ""));
            String pkg = expand(aar, classes, res);
            // A library is passed to aapt only when it has a res folder and its manifest yielded a
            // package. An AAR with resources but no matched package attribute adds its classes but
            // not its resources.
            if (Files.isDirectory(res.resolve("res")) && pkg != null) {
                command.add("-S");
                command.add(res.resolve("res").toString());
                packages.add(pkg);
            }
        }
        // Test AARs get a null resDir, so only their classes and manifest are read. A name already
        // seen in the main set is skipped, so the same classes are not unpacked a second time into
        // test-classes.
        for (Path aar : list(target.resolve("aars/test"))) {
            if (!mainNames.contains(aar.getFileName().toString())) {
                expand(aar, testClasses, null);
            }
        }
        // The assets folder is optional and is passed only if it exists.
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            command.add("-A");
            command.add(base.resolve("src/main/assets").toString());
        }
        if (!packages.isEmpty()) {
            command.add("--extra-packages");
            // Packages are joined with colons, for example "a.b" and "c.d" become "a.b:c.d".
            command.add(String.join(":", packages));
        }
        // inheritIO sends aapt's output to the build log. A nonzero exit aborts the build with an
        // exception that carries the whole command.
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed: " + command);
        }

        // The file sits at this classpath location inside test-classes. Its manifest and
        // resource-apk values are absolute paths built from base.
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        String text = "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.apk") + "\n"
                + "android_custom_package=co.pelveno.databosapp.dataaccouterments\n";
        // The file is rewritten on every run.
        Files.write(config, text.getBytes("UTF-8"));
    }

    /**
     * A missing directory gives an empty list, so absent main or test AARs are not an error.
     * Sorting fixes the order of the -S arguments and the packages from one run to the next.
     */
    private static List<Path> list(Path dir) throws IOException {
        List<Path> aars = new ArrayList<>();
        if (Files.isDirectory(dir)) {
            try (DirectoryStream<Path> stream = Files.newDirectoryStream(dir, "*.aar")) {
                for (Path p : stream) {
                    aars.add(p);
                }
            }
        }
        Collections.sort(aars);
        return aars;
    }

    /** Expands classes.jar and libs/*.jar into classesDir, res/ into resDir; returns the manifest package. */
    private static String expand(Path aar, Path classesDir, Path resDir) throws IOException {
        // Stays null when there is no AndroidManifest.xml or the pattern finds no match.
        String pkg = null;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                String name = entry.getName();
                if (entry.isDirectory()) {
                    continue;
                }
                // The nested jars are read as streams straight from the AAR, without writing a
                // temporary file.
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(entry))) {
                        unzip(jar, classesDir);
                    }
                } else if (name.startsWith("res/") && resDir != null) {
                    // The entry name keeps its "res/" prefix, so files land under resDir/res,
                    // which is the folder main checks for.
                    copy(zip.getInputStream(entry), resDir.resolve(name));
                } else if (name.equals("AndroidManifest.xml")) {
                    String manifest = new String(readAll(zip.getInputStream(entry)), "UTF-8");
                    // Only the first double-quoted package attribute is taken. A single-quoted
                    // value gives no match.
                    Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(manifest);
                    if (m.find()) {
                        pkg = m.group(1);
                    }
                }
            }
        }
        return pkg;
    }

    /**
     * Keeps only .class entries; every other jar entry is dropped. A name that normalizes to a
     * path outside dir is skipped. Entries with the same name overwrite each other, so the AAR
     * expanded last in sorted order wins.
     */
    private static void unzip(ZipInputStream in, Path dir) throws IOException {
        for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
            if (!entry.isDirectory() && entry.getName().endsWith(".class")) {
                Path out = dir.resolve(entry.getName()).normalize();
                if (out.startsWith(dir)) {
                    Files.createDirectories(out.getParent());
                    // readAll stops at the end of the current entry, because ZipInputStream's read
                    // returns -1 there.
                    Files.write(out, readAll(in));
                }
            }
        }
    }

    private static void copy(InputStream in, Path out) throws IOException {
        Files.createDirectories(out.getParent());
        Files.write(out, readAll(in));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        // Reads in 8192-byte chunks until read returns 0 or -1. The stream is not closed here.
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }
}
