/*
 * Tests the rules a conversion rests on: row ordering, the date and time parse and output modes,
 * formatting one row, and the file converter's failures. QuoteRecord is configured through static
 * calls, so each test that uses it sets the layout, and the options where needed, before building
 * records. The converter test writes real files in a temp directory.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The rules that Make it rests on: dates, times, one row, and the converter's error paths.
 */
class ConversionRulesTest {

    @TempDir Path dir;

    @Test
    void compareToOrdersRowsByHourAndMinuteOnly() {
        // The last argument is the field separator, here a space between date and time.
        QuoteRecord.configureLayout(new int[] {2, 3}, 1, "-", 2, ":", " ");
        QuoteRecord early = new QuoteRecord("2024-01-05 09:30:00");
        QuoteRecord sameMinute = new QuoteRecord("2023-12-31 09:30:59");
        QuoteRecord late = new QuoteRecord("2023-12-31 10:05:00");
        assertEquals(-1, early.compareTo(late));
        assertEquals(1, late.compareTo(early));
        // Date and seconds are ignored, so 09:30:00 and 09:30:59 compare equal, and a 2023 row at
        // 10:05 sorts after a 2024 row at 09:30.
        assertEquals(0, early.compareTo(sameMinute));
    }

    @Test
    void datePartsParseEachModeTokenizedAndFixedWidth() {
        // Parts come back zero-padded, so 1 and 5 read as 01 and 05.
        assertEquals("2024-01-05", parsed(1, "-", "2024-1-5"));
        assertEquals("2024-01-05", parsed(2, "/", "24/01/05"));
        // Two-digit years go both ways: 24 gives 2024 and 99 gives 1999 in mode 2, while 25 gives
        // 1925 and 07 gives 2007 in mode 4.
        assertEquals("1925-01-05", parsed(3, " ", "05 01 1925"));
        assertEquals("1925-01-05", parsed(4, ".", "5.1.25"));
        // An empty delimiter switches to fixed-width reading, for example 20240105 split as 2024,
        // 01, 05.
        assertEquals("2024-01-05", parsed(1, "", "20240105"));
        assertEquals("1999-01-05", parsed(2, "", "990105"));
        assertEquals("2024-01-05", parsed(3, "", "05012024"));
        assertEquals("2007-01-05", parsed(4, "", "050107"));
    }

    static String parsed(int mode, String delimiter, String text) {
        DateParts date = new DateParts();
        date.setParseMode(mode, delimiter);
        date.parseDate(text);
        return date.year + "-" + date.month + "-" + date.day;
    }

    @Test
    void datePartsFormatEachOutputMode() {
        DateParts date = new DateParts();
        date.setDate(5, 1, 2024);
        // Output modes follow the parse modes: year first with four or two digits, then day first
        // with four or two digits.
        String[] expected = {"2024-01-05", "24-01-05", "05-01-2024", "05-01-24"};
        for (int mode = 1; mode <= 4; mode++) {
            date.setOutputMode(mode, "-");
            assertEquals(expected[mode - 1], date.formatDate());
        }
    }

    @Test
    void timePartsReadAndWriteWithOrWithoutSeconds() {
        TimeParts time = new TimeParts();
        time.setParseMode(1, ":");
        time.parseTime("9:5");
        time.setOutputMode(2, ":");
        // Reading hours and minutes only, then writing with seconds, pads 9:5 to 09:05:00.
        assertEquals("09:05:00", time.formatTime());

        time.setParseMode(2, "");
        time.parseTime("101507");
        time.setOutputMode(1, ".");
        // The fixed-width reading takes 10, 15 and 07 from 101507, and output mode 1 drops the
        // seconds.
        assertEquals("10.15", time.formatTime());
        time.setParseMode(2, ":");
        time.parseTime("8:4:3");
        time.setOutputMode(2, "");
        assertEquals("080403", time.formatTime());
    }

    @Test
    void quoteRecordReadsADecimalCommaAndWritesTheChosenSeparator() {
        QuoteRecord.configureLayout(new int[] {1, 0, 4, 7, 8}, 0, "", 0, "", ";");
        QuoteRecord.configureOptions(true, 0, "", 0, "", true, false, false, true, true, ',', "\t");
        // 12,5 is read as a decimal comma, 13 is written as 13,0, and the volume 1000 stays whole.
        assertEquals("AAA\t12,5\t13,0\t1000", new QuoteRecord("AAA;x;12,5;13;1000").format());
        QuoteRecord.configureOptions(false, 2, "-", 1, ":", false, true, true, false, false, '.', ",");
        assertEquals("<YY-MM-DD><HH:MM><HIGH><LOW>", QuoteRecord.buildHeader());
    }

    @Test
    void fileConverterStopsAtABadRowAndKeepsTheRowsBefore() throws Exception {
        FileConverter converter = new FileConverter();
        converter.configureLayout(new int[] {1, 4}, 0, "", 0, "", "\t");
        converter.configureOptions(true, 0, "", 0, "", true, false, false, false, false, '.', ";");
        Path input = Files.write(dir.resolve("in.txt"), List.of("AAA\t1", "BAD\tx", "CCC\t3"));
        Path output = dir.resolve("out.txt");
        // The bad row stops the conversion, so the third row is never reached.
        IOException error = assertThrows(IOException.class,
            () -> converter.convert(input.toString(), output.toString(), false, false));
        assertEquals("Input error at line: BAD\txlongitud=5", error.getMessage());
        // Rows written before the failure stay in the file, with the value 1 written as 1.0.
        assertEquals(List.of("AAA;1.0"), Files.readAllLines(output));

        error = assertThrows(IOException.class,
            () -> converter.convert(input.toString(), dir.toString(), false, false));
        assertEquals("Output file creation error", error.getMessage());
    }
}
