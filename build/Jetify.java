import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Set;

/**
 * Build step (pom.xml, before build/AndroidResources.java): rewrites the given AARs of target/aar from the old
 * android.support classes to androidx with Google's jetifier, as Android's Gradle plugin does for such libraries.
 * Usage: java -cp target/jetifier/* build/Jetify.java target/aar/a.aar ...
 */
public class Jetify {
    public static void main(String[] aars) throws Exception {
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, false, false, false, null);
        for (String aar : aars) {
            File in = new File(aar), out = new File(aar + ".jetified");
            processor.transform2(Set.of(new FileMapping(in, out)), false, false);
            if (out.exists()) { // none when the AAR has nothing left to rewrite (already jetified)
                Files.move(out.toPath(), in.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
