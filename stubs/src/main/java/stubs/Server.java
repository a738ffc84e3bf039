/*
 * Stand-in for the Spigot server that BuildTools builds, which is not to be had here. Run as
 * java [options] -jar server.jar [nogui] in the run folder, it says what it was started with and
 * which plugin jars it finds in plugins/, then reads standard input until a line "stop" or its end.
 */
package stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Stream;

public final class Server {

    public static void main(String[] args) throws IOException {
        Path folder = Path.of("").toAbsolutePath();
        System.out.println("Server stand-in started in " + folder);
        System.out.println("JVM options: " + ManagementFactory.getRuntimeMXBean().getInputArguments());
        System.out.println("nogui: " + Arrays.asList(args).contains("nogui"));

        Path plugins = folder.resolve("plugins");
        if (Files.isDirectory(plugins)) {
            try (Stream<Path> files = Files.list(plugins)) {
                files.map(file -> file.getFileName().toString()).filter(name -> name.endsWith(".jar")).sorted()
                        .forEach(name -> System.out.println("Plugin: " + name));
            }
        }

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        do {
            line = in.readLine();
        } while (line != null && !line.trim().equals("stop"));
        System.out.println("Server stand-in stopped");
    }
}
