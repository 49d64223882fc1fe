package configparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import org.junit.Test;

/**
 * All tests share one.txt and two.txt in the working directory, so each writes its own input first
 * rather than relying on JUnit's test order.
 */
public class ConfigParserTest {

    @Test
    public void convertsOneTxtToListingInTwoTxt() throws Exception {
        // Mixed-case hex such as "Ff" and "0C" must parse. The listing prints numbers in lowercase
        // hex without padding and bytes as two digits.
        Files.writeString(Paths.get("one.txt"), "0e000102001000020a0b200001Ff0C00020100020104010203e4");

        ConfigParser.main(new String[0]);

        assertEquals(Arrays.asList(
                "---------------------------------------",
                " Packet length: e",
                " Packet ID: 1",
                " Parameter count: 2",
                " Parameter ID: 10",
                " Parameter Length: 2",
                " Parameter value (hex): 0a 0b ",
                " Parameter ID: 20",
                " Parameter Length: 1",
                " Parameter value (hex): ff ",
                "---------------------------------------",
                " Packet length: c",
                " Packet ID: 2",
                " Parameter count: 1",
                " Parameter ID: 102",
                " Parameter Length: 4",
                " Parameter value (hex): 01 02 03 e4 "),
                Files.readAllLines(Paths.get("two.txt")));
    }

    @Test
    public void readsParameterLongerThan128BytesAndIgnoresTrailingNewline() throws Exception {
        // Length 0x81 is 129, which a signed Java byte would read as -127. The trailing newline
        // must not be taken as data.
        Files.writeString(Paths.get("one.txt"), "89000101003000" + "81" + "ab".repeat(129) + "\n");

        ConfigParser.main(new String[0]);

        assertEquals(Arrays.asList(
                "---------------------------------------",
                " Packet length: 89",
                " Packet ID: 1",
                " Parameter count: 1",
                " Parameter ID: 30",
                " Parameter Length: 81",
                " Parameter value (hex): " + "ab ".repeat(129)),
                Files.readAllLines(Paths.get("two.txt")));
    }

    @Test
    public void missingOneTxtPrintsMessage() throws Exception {
        Files.deleteIfExists(Paths.get("one.txt"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out));
        try {
            ConfigParser.main(new String[0]);
        } finally {
            // Restored in finally so a throwing main cannot leave System.out captured.
            System.setOut(console);
        }

        assertTrue(out.toString().contains("Unable to open file 'one.txt'"));
    }
}
