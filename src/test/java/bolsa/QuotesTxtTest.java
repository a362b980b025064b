/*
 * Drives a real QuotesTxt window through its public widget fields and its buttons, one fresh
 * window per test, disposed after each. Button handlers run on the Swing event thread: click posts
 * a mouse click there, and pick also finds the file chooser dialog the click opens and answers it.
 * waitForStatus then reads the private conversion thread and status label by reflection to see how
 * the job ended. fill and form walk every public field, so a save and load can be checked against
 * the whole form. The closing test runs main in a child JVM, because ending the program would also
 * end the test run.
 */
package bolsa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The jobs of the window, each run through a real QuotesTxt, its buttons and its choosers.
 */
class QuotesTxtTest {

    @TempDir Path dir;
    /**
     * JUnit makes a new test instance for each test method by default, so this initializer builds
     * a separate window per test.
     */
    QuotesTxt window = new QuotesTxt();

    @AfterEach
    void close() {
        // Releases the window's native resources so windows do not pile up across tests.
        window.dispose();
    }

    @Test
    void windowIsLaidOutByItsBoundsConstraints() {
        // The button must sit at exactly these bounds, with no adjustment from the layout.
        assertEquals(new Rectangle(590, 10, 90, 40), button("Make it").getBounds());
        // The check box must be sized to its own preferred width.
        assertEquals(window.inputHeadline.getPreferredSize().width, window.inputHeadline.getWidth());
        assertEquals(new Dimension(690, 270), window.getContentPane().getPreferredSize());
        Container row = button("Make it").getParent();
        // Adding a component with no constraints to the button's container must be refused.
        assertThrows(IllegalArgumentException.class, () -> row.add(new JLabel()));
    }

    @Test
    void inputAndOutputButtonsPickFiles() throws Exception {
        File file = Files.createFile(dir.resolve("quotes.txt")).toFile();
        pick("Input", file);
        pick("Output", file);
        assertEquals(file.getAbsolutePath(), window.inputPath.getText());
        assertEquals(file.getAbsolutePath(), window.outputPath.getText());
        // Approving a file also records its directory, here the temp directory.
        assertEquals(dir.toFile(), window.inputDir);
        assertEquals(dir.toFile(), window.outputDir);

        window.inputPath.setText("kept");
        window.outputPath.setText("kept");
        // Passing null cancels the chooser, which must leave both paths and both remembered
        // directories as they were.
        pick("Input", null);
        pick("Output", null);
        assertEquals("kept", window.inputPath.getText());
        assertEquals("kept", window.outputPath.getText());
        assertEquals(dir.toFile(), window.inputDir);
        assertEquals(dir.toFile(), window.outputDir);
    }

    @Test
    void makeItConvertsTheInputFile() throws Exception {
        // A header line and two tab-separated rows; the first row's OPEN value uses a decimal
        // comma, 12,5.
        Path input = Files.write(dir.resolve("in.txt"), List.of("TICK\tDATE\tTIME\tOPEN\tHIGH\tLOW\tCLOSE\tVOL",
            "AAA\t20240105\t0930\t12,5\t13\t12\t12.75\t1000", "AAA\t20240105\t0931\t12.75\t13.5\t12.5\t13\t2500"));
        JComboBox[] columns = {window.inputColumn1, window.inputColumn2, window.inputColumn3, window.inputColumn4,
            window.inputColumn5, window.inputColumn6, window.inputColumn7, window.inputColumn8};
        for (int i = 0; i < columns.length; i++)
            columns[i].setSelectedIndex(i + 1);  // TICK DATE TIME OPEN HIGH LOW CLOSE VOL
        window.inputDateFormat.setSelectedItem("YYYY*MM*DD");
        window.inputTimeFormat.setSelectedItem("HH*MM");
        window.outputDateFormat.setSelectedItem("DD*MM*YYYY");
        window.outputDateSeparator.setSelectedItem("/");
        window.outputTimeFormat.setSelectedItem("HH*MM*SS");
        window.outputTimeSeparator.setSelectedItem(":");
        window.outputDecimalSeparator.setSelectedItem(",");
        window.outputFieldSeparator.setSelectedItem(";");
        for (JCheckBox box : new JCheckBox[] {window.inputHeadline, window.outputHeadline, window.tickBox,
            window.openBox, window.highBox, window.lowBox, window.closeBox, window.volBox})
            box.setSelected(true);
        window.inputPath.setText(input.toString());
        window.outputPath.setText(dir.resolve("out.txt").toString());

        // The latch only covers the click handler, so the conversion it starts is awaited
        // separately by waitForStatus.
        click(button("Make it")).await(10, TimeUnit.SECONDS);
        waitForStatus("Good job!");
        // Traced for row one: 20240105 becomes 05/01/2024, 0930 becomes 09:30:00, 13 is written as
        // 13,0, volume 1000 stays whole, and fields are joined by ";".
        assertEquals(List.of("<><DD/MM/YYYY><HH:MM:SS><OPEN><HIGH><LOW><CLOSE><VOL>",
            "AAA;05/01/2024;09:30:00;12,5;13,0;12,0;12,75;1000", "AAA;05/01/2024;09:31:00;12,75;13,5;12,5;13,0;2500"),
            Files.readAllLines(dir.resolve("out.txt")));

        window.outputPath.setText("/dev/full");  // a device with no space left
        // The write fails there, and the exception's text becomes the status.
        click(button("Make it")).await(10, TimeUnit.SECONDS);
        waitForStatus("java.io.IOException: Output write error");

        // An empty input path must end in a file-not-found status, not in output.
        window.inputPath.setText("");
        click(button("Make it")).await(10, TimeUnit.SECONDS);
        waitForStatus("java.io.FileNotFoundException: Input file not found");
    }

    @Test
    void saveThenLoadRestoresTheWholeForm() throws Exception {
        fill(1);
        Map<String, Object> saved = form();
        File file = dir.resolve("form.cfg").toFile();
        pick("Save", file);
        waitForStatus("Configuration saved");

        fill(0);
        // Proves that fill(0) really changed the form, so the equality after loading means
        // something.
        assertNotEquals(saved, form());
        pick("Load", file);
        waitForStatus("Configuration loaded");
        assertEquals(saved, form());

        Map<String, Object> before = form();
        // A data file rather than a saved form; the load must fail and leave every widget as it
        // was.
        pick("Load", Files.write(dir.resolve("not.cfg"), List.of("AAA\t1")).toFile());
        waitForStatus("Error loading configuration");
        assertEquals(before, form());
    }

    @Test
    void closingTheWindowEndsTheProgram() throws Exception {
        // Starts a second JVM on the same classpath that runs this class's main, with its output
        // shown in the test's console.
        Process child = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
            "-cp", System.getProperty("java.class.path"), QuotesTxtTest.class.getName()).inheritIO().start();
        child.waitFor(60, TimeUnit.SECONDS);
        // If the child has not ended within 60 seconds, exitValue throws
        // IllegalThreadStateException and the test fails.
        assertEquals(0, child.exitValue());
    }

    /** The child JVM of closingTheWindowEndsTheProgram: exits 0 only if closing the window ends it. */
    public static void main(String[] args) {
        QuotesTxt window = new QuotesTxt();
        // dispatchEvent runs the window's close handling on this thread; if that ends the JVM with
        // 0, the exit(3) below never runs.
        window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
        System.exit(3);
    }

    //==================================================================

    JButton button(String text) {
        // Returns the first match in depth-first order, or null when no button has this text.
        return find(window, JButton.class, text);
    }

    static <T extends Component> T find(Container container, Class<T> type, String text) {
        for (Component component : container.getComponents()) {
            // A null text matches any component of the type; otherwise the type must be a button
            // kind, since the component is cast to AbstractButton to read its text.
            if (type.isInstance(component) && (text == null || text.equals(((AbstractButton)component).getText())))
                return type.cast(component);
            // Searches nested containers too, since buttons sit inside panels beneath the root
            // pane.
            T found = component instanceof Container inner ? find(inner, type, text) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    /** Clicks the button as the mouse does; the latch opens when its handler has returned. */
    static CountDownLatch click(JButton button) {
        CountDownLatch done = new CountDownLatch(1);
        SwingUtilities.invokeLater(() -> {
            // Dispatching MOUSE_CLICKED at 5,5 runs the handler synchronously; if it shows a modal
            // chooser, this call returns only after the dialog closes.
            button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
            done.countDown();
        });
        return done;
    }

    /** Clicks the button, then approves file in the chooser it opens, or cancels on null. */
    void pick(String buttonText, File file) throws Exception {
        CountDownLatch done = click(button(buttonText));
        JFileChooser chooser = null;
        // Polls for up to 100 tries of 100 ms, about 10 seconds, for a showing dialog that holds a
        // file chooser.
        for (int i = 0; chooser == null && i < 100; i++) {
            Thread.sleep(100);
            for (Window shown : Window.getWindows())
                if (shown instanceof JDialog && shown.isShowing())
                    chooser = find(shown, JFileChooser.class, null);
        }
        // Copied to an unchanging variable so the lambda below can use it.
        JFileChooser open = chooser;
        // Runs on the event thread, where the chooser lives; approving or cancelling closes the
        // dialog and lets the click handler continue.
        SwingUtilities.invokeAndWait(() -> {
            if (file == null)
                open.cancelSelection();
            else {
                open.setSelectedFile(file);
                open.approveSelection();
            }
        });
        // Waits for the handler to finish acting on the choice before the caller checks the
        // result.
        done.await(10, TimeUnit.SECONDS);
    }

    /** Waits for a running conversion to end, then for the status to read expected. */
    void waitForStatus(String expected) throws Exception {
        // The conversion thread field is null when no conversion has started, so the join is
        // skipped.
        Field task = QuotesTxt.class.getDeclaredField("convertThread");
        task.setAccessible(true);
        Thread running = (Thread)task.get(window);
        if (running != null)
            running.join(10000);
        Field field = QuotesTxt.class.getDeclaredField("statusLabel");
        field.setAccessible(true);
        JLabel status = (JLabel)field.get(window);
        // The status may be set a little after the thread ends, so it is polled for up to about 10
        // seconds before the final assertion.
        for (int i = 0; i < 100 && !expected.equals(status.getText()); i++)
            Thread.sleep(100);
        assertEquals(expected, status.getText());
    }

    /** Sets every combo, box and text field of the form; each differs between two seeds. */
    void fill(int seed) throws Exception {
        // k grows with each widget, so widgets get differing indices and states, and seeds 0 and 1
        // shift every combo and flip every box; text fields get the field name plus the seed, for
        // example inputPath1.
        int k = seed;
        for (Field field : QuotesTxt.class.getFields()) {
            Object widget = field.get(window);
            if (widget instanceof JComboBox combo)
                combo.setSelectedIndex(k++ % combo.getItemCount());
            else if (widget instanceof JCheckBox box)
                box.setSelected(k++ % 2 == 0);
            else if (widget instanceof JTextField text)
                text.setText(field.getName() + seed);
        }
    }

    /** Every combo, box and text field of the form, by field name. */
    Map<String, Object> form() throws Exception {
        // Sorted by name so a failed comparison lists fields in a stable order; combos are
        // recorded by index, boxes by state, text fields by text.
        Map<String, Object> form = new TreeMap<>();
        for (Field field : QuotesTxt.class.getFields()) {
            Object widget = field.get(window);
            if (widget instanceof JComboBox combo)
                form.put(field.getName(), combo.getSelectedIndex());
            else if (widget instanceof JCheckBox box)
                form.put(field.getName(), box.isSelected());
            else if (widget instanceof JTextField text)
                form.put(field.getName(), text.getText());
        }
        return form;
    }
}
