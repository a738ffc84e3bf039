/*
 * Stand-in for the BuildTools jar, which is not to be had here. Run as
 * java -jar buildtools.jar --rev V --output-dir D, it writes D/spigot-V.jar (this jar, started as
 * the Server stand-in) and installs that jar as org.spigotmc:spigot and org.bukkit:craftbukkit
 * V-R0.1-SNAPSHOT into the local Maven repository under user.home.
 */
package stubs;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

public final class BuildTools {

    public static void main(String[] args) throws IOException, URISyntaxException {
        String rev = option(args, "--rev");
        String outputDir = option(args, "--output-dir");
        // This stub requires both options, whereas the real BuildTools falls back to defaults when
        // they are left out.
        if (rev == null || outputDir == null) {
            System.err.println("Usage: java -jar buildtools.jar --rev <version> --output-dir <folder>");
            System.exit(1);
        }
        Path self = Path.of(BuildTools.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Path server = Path.of(outputDir, "spigot-" + rev + ".jar").toAbsolutePath();
        Files.createDirectories(server.getParent());
        // Unlike the real BuildTools, which downloads and compiles the server from source, this
        // only copies its own jar under a new main class.
        writeServerJar(self, server);
        System.out.println("Built " + server);

        String version = rev + "-R0.1-SNAPSHOT";
        install(server, "org.spigotmc", "spigot", version);
        install(server, "org.bukkit", "craftbukkit", version);
    }

    private static String option(String[] args, String name) {
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals(name)) return args[i + 1];
        }
        return null;
    }

    /** Copies this jar with Server as its main class. */
    private static void writeServerJar(Path self, Path target) throws IOException {
        try (JarFile in = new JarFile(self.toFile())) {
            Manifest manifest = new Manifest(in.getManifest());
            manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, Server.class.getName());
            try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(target), manifest)) {
                for (JarEntry entry : Collections.list(in.entries())) {
                    if (entry.getName().startsWith("META-INF/")) continue;
                    out.putNextEntry(new JarEntry(entry.getName()));
                    in.getInputStream(entry).transferTo(out);
                }
            }
        }
    }

    private static void install(Path jar, String groupId, String artifactId, String version) throws IOException {
        Path dir = Path.of(System.getProperty("user.home"), ".m2", "repository", groupId.replace('.', '/'),
                artifactId, version);
        Files.createDirectories(dir);
        String base = artifactId + "-" + version;
        Files.copy(jar, dir.resolve(base + ".jar"), StandardCopyOption.REPLACE_EXISTING);
        Files.writeString(dir.resolve(base + ".pom"), "<project>\n  <modelVersion>4.0.0</modelVersion>\n"
                + "  <groupId>" + groupId + "</groupId>\n  <artifactId>" + artifactId + "</artifactId>\n"
                + "  <version>" + version + "</version>\n</project>\n");
        System.out.println("Installed " + groupId + ":" + artifactId + ":" + version + " in " + dir);
    }
}
