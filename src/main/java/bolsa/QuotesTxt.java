/*
 * Builds a fixed-size Swing form that describes how to rewrite a delimited text file of price
 * quotes from one column, date and time layout into another, and starts that rewrite on a
 * background thread. The constructor builds the widgets through initComponents and points both
 * file choosers at the working directory. Mouse clicks on the buttons drive everything. Input and
 * Output fill the path fields, and Load and Save hand the whole frame to SettingsState and
 * QuoteFileStore. Make it reads every control in convert, passes the values to a FileConverter and
 * runs a ConvertTask, keeping that thread in convertThread; closing the window exits the JVM.
 */
package bolsa;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;

import unnamed.BoundsConstraints;
import unnamed.ConstraintLayout;
import unnamed.ConvertTask;
import unnamed.FileConverter;
import unnamed.QuoteFileStore;
import unnamed.SettingsState;

// Main user interface window for the txtquotes converter.
public class QuotesTxt extends JFrame {
    
    /**
     * Two separate choosers each keep their own current directory, so browsing for the output does
     * not move where the input dialog opens.
     */
    public JFileChooser inputChooser = null;
    public JFileChooser outputChooser = null;
    /**
     * Both start at the working directory and are refreshed from the matching chooser after each
     * approved selection.
     */
    public File inputDir = null;
    public File outputDir = null;
    /**
     * Holds the most recent conversion thread and is null until the first run; onMakeClicked
     * checks isAlive on it, and convert replaces it on every run.
     */
    private Thread convertThread = null;
    
    private JButton     inputButton, outputButton, makeButton;
    private JButton     loadButton, saveButton;

    /**
     * The controls are public, and captureState and applyState are each given the whole frame.
     */
    public JCheckBox    tickBox, outputHeadline;
    public JCheckBox    openBox, highBox, lowBox, closeBox, volBox;
    public JCheckBox    inputHeadline;
    
    /**
     * The ten column combos are read in number order into columnsMap, so inputColumn1 becomes
     * columnsMap[0] and inputColumn10 becomes columnsMap[9].
     */
    public JComboBox    inputColumn1, inputColumn10;
    public JComboBox    inputDateFormat, inputTimeFormat;
    public JComboBox    inputDateSeparator, inputTimeSeparator, inputFieldSeparator;
    public JComboBox    outputDateFormat, outputDateSeparator;
    public JComboBox    outputTimeFormat, outputTimeSeparator, outputDecimalSeparator, outputFieldSeparator;
    
    public JComboBox    inputColumn3, inputColumn4, inputColumn5;
    public JComboBox    inputColumn6, inputColumn7, inputColumn8;
    public JComboBox    inputColumn9, inputColumn2;
    private JLabel      placeholderLabel;
    
    private JLabel      statusLabel;
    private JLabel      statusCaption, titleLabel, contactLabel;
    private JPanel      mainPanel, inputPanel, outputPanel;
    private JPanel      outputFileRow, outputFormatRow;
    private JPanel      outputFieldsRow, inputFileRow, actionRow;
    private JPanel      statusRow, inputColumnsRow, inputFormatRow;
    
    public JTextField   inputPath, outputPath;

    /**
     * setSize runs after initComponents, whose pack call has already sized the frame from its
     * content, so 698 by 300 is the size the window opens with.
     */
    public QuotesTxt() {
        
        initComponents();
        setSize(698, 300);
        
        // The choosers are created after initComponents; the button handlers that use them can
        // only fire once the frame is shown, which happens after the constructor returns.
        inputChooser = new JFileChooser();
        outputChooser = new JFileChooser();
        // Both choosers open in the directory held in the user.dir system property until the user
        // picks a file.
        inputDir = new File(System.getProperty("user.dir"));
        outputDir = new File(System.getProperty("user.dir"));
        
        inputChooser.setCurrentDirectory(inputDir);
        outputChooser.setCurrentDirectory(outputDir);
        
        statusLabel.setText("   Move the mouse for toolTipText");
    }
    
    /**
     * Creates every control first, then sets layouts, tooltips and listeners, nests the rows into
     * panels, and ends with pack. The item order in each non-editable combo is an index contract,
     * because convert passes getSelectedIndex values rather than text.
     */
    private final void initComponents () {
        placeholderLabel = new JLabel();
        mainPanel = new JPanel();
        inputPanel = new JPanel();
        inputColumnsRow = new JPanel();
        inputColumn1 = new JComboBox();
        // The row count equals the nine items, so the drop-down lists every choice without
        // scrolling. Index 0 is SKIP and 8 is VOL; reordering or inserting items changes the
        // number convert sends for every column that uses them.
        inputColumn1.setMaximumRowCount(9);
        inputColumn1.addItem("SKIP");
        inputColumn1.addItem("TICK");
        inputColumn1.addItem("DATE");
        inputColumn1.addItem("TIME");
        inputColumn1.addItem("OPEN");
        inputColumn1.addItem("HIGH");
        inputColumn1.addItem("LOW");
        inputColumn1.addItem("CLOSE");
        inputColumn1.addItem("VOL");

        inputColumn2 = new JComboBox();
        inputColumn2.setMaximumRowCount(9);
        inputColumn2.addItem("SKIP");
        inputColumn2.addItem("TICK");
        inputColumn2.addItem("DATE");
        inputColumn2.addItem("TIME");
        inputColumn2.addItem("OPEN");
        inputColumn2.addItem("HIGH");
        inputColumn2.addItem("LOW");
        inputColumn2.addItem("CLOSE");
        inputColumn2.addItem("VOL");

        inputColumn3 = new JComboBox();
        inputColumn3.setMaximumRowCount(9);
        inputColumn3.addItem("SKIP");
        inputColumn3.addItem("TICK");
        inputColumn3.addItem("DATE");
        inputColumn3.addItem("TIME");
        inputColumn3.addItem("OPEN");
        inputColumn3.addItem("HIGH");
        inputColumn3.addItem("LOW");
        inputColumn3.addItem("CLOSE");
        inputColumn3.addItem("VOL");

        inputColumn4 = new JComboBox();
        inputColumn4.setMaximumRowCount(9);
        inputColumn4.addItem("SKIP");
        inputColumn4.addItem("TICK");
        inputColumn4.addItem("DATE");
        inputColumn4.addItem("TIME");
        inputColumn4.addItem("OPEN");
        inputColumn4.addItem("HIGH");
        inputColumn4.addItem("LOW");
        inputColumn4.addItem("CLOSE");
        inputColumn4.addItem("VOL");

        inputColumn5 = new JComboBox();
        inputColumn5.setMaximumRowCount(9);
        inputColumn5.addItem("SKIP");
        inputColumn5.addItem("TICK");
        inputColumn5.addItem("DATE");
        inputColumn5.addItem("TIME");
        inputColumn5.addItem("OPEN");
        inputColumn5.addItem("HIGH");
        inputColumn5.addItem("LOW");
        inputColumn5.addItem("CLOSE");
        inputColumn5.addItem("VOL");

        inputColumn6 = new JComboBox();
        inputColumn6.setMaximumRowCount(9);
        inputColumn6.addItem("SKIP");
        inputColumn6.addItem("TICK");
        inputColumn6.addItem("DATE");
        inputColumn6.addItem("TIME");
        inputColumn6.addItem("OPEN");
        inputColumn6.addItem("HIGH");
        inputColumn6.addItem("LOW");
        inputColumn6.addItem("CLOSE");
        inputColumn6.addItem("VOL");

        inputColumn7 = new JComboBox();
        inputColumn7.setMaximumRowCount(9);
        inputColumn7.addItem("SKIP");
        inputColumn7.addItem("TICK");
        inputColumn7.addItem("DATE");
        inputColumn7.addItem("TIME");
        inputColumn7.addItem("OPEN");
        inputColumn7.addItem("HIGH");
        inputColumn7.addItem("LOW");
        inputColumn7.addItem("CLOSE");
        inputColumn7.addItem("VOL");

        inputColumn8 = new JComboBox();
        inputColumn8.setMaximumRowCount(9);
        inputColumn8.addItem("SKIP");
        inputColumn8.addItem("TICK");
        inputColumn8.addItem("DATE");
        inputColumn8.addItem("TIME");
        inputColumn8.addItem("OPEN");
        inputColumn8.addItem("HIGH");
        inputColumn8.addItem("LOW");
        inputColumn8.addItem("CLOSE");
        inputColumn8.addItem("VOL");

        inputColumn9 = new JComboBox();
        inputColumn9.setMaximumRowCount(9);
        inputColumn9.addItem("SKIP");
        inputColumn9.addItem("TICK");
        inputColumn9.addItem("DATE");
        inputColumn9.addItem("TIME");
        inputColumn9.addItem("OPEN");
        inputColumn9.addItem("HIGH");
        inputColumn9.addItem("LOW");
        inputColumn9.addItem("CLOSE");
        inputColumn9.addItem("VOL");

        inputColumn10 = new JComboBox();
        inputColumn10.setMaximumRowCount(9);
        inputColumn10.addItem("SKIP");
        inputColumn10.addItem("TICK");
        inputColumn10.addItem("DATE");
        inputColumn10.addItem("TIME");
        inputColumn10.addItem("OPEN");
        inputColumn10.addItem("HIGH");
        inputColumn10.addItem("LOW");
        inputColumn10.addItem("CLOSE");
        inputColumn10.addItem("VOL");

        inputFormatRow = new JPanel();
        // convert sends the index of this choice, so NONE is 0 and DD*MM*YY is 4. outputDateFormat
        // repeats the same order and is passed the same way.
        inputDateFormat = new JComboBox();
        inputDateFormat.setMaximumRowCount(5);
        inputDateFormat.addItem("NONE");
        inputDateFormat.addItem("YYYY*MM*DD");
        inputDateFormat.addItem("YY*MM*DD");
        inputDateFormat.addItem("DD*MM*YYYY");
        inputDateFormat.addItem("DD*MM*YY");

        // Separator lists hold words as well as symbols because convert turns NONE into an empty
        // string and SPACE into a single space before use. The combo is made editable further
        // down, so other typed text passes through unchanged.
        inputDateSeparator = new JComboBox();
        inputDateSeparator.setMaximumRowCount(4);
        inputDateSeparator.addItem("NONE");
        inputDateSeparator.addItem("-");
        inputDateSeparator.addItem("/");
        inputDateSeparator.addItem("SPACE");

        inputTimeFormat = new JComboBox();
        inputTimeFormat.setMaximumRowCount(3);
        inputTimeFormat.addItem("NONE");
        inputTimeFormat.addItem("HH*MM");
        inputTimeFormat.addItem("HH*MM*SS");

        inputTimeSeparator = new JComboBox();
        inputTimeSeparator.setMaximumRowCount(3);
        inputTimeSeparator.addItem("NONE");
        inputTimeSeparator.addItem(":");
        inputTimeSeparator.addItem("SPACE");

        // The field separator has no NONE entry; convert maps TAB to a tab character and SPACE to
        // a space, and leaves the comma and semicolon as they are.
        inputFieldSeparator = new JComboBox();
        inputFieldSeparator.setMaximumRowCount(4);
        inputFieldSeparator.addItem("TAB");
        inputFieldSeparator.addItem("SPACE");
        inputFieldSeparator.addItem(",");
        inputFieldSeparator.addItem(";");
        
        inputFileRow = new JPanel();
        inputPath = new JTextField();
        inputButton = new JButton();
        inputHeadline = new JCheckBox();
        outputPanel = new JPanel();
        outputFileRow = new JPanel();
        outputPath = new JTextField();
        outputButton = new JButton();
        outputHeadline = new JCheckBox();
        outputFormatRow = new JPanel();
        outputDateFormat = new JComboBox();
        outputDateFormat.setMaximumRowCount(5);
        outputDateFormat.addItem("NONE");
        outputDateFormat.addItem("YYYY*MM*DD");
        outputDateFormat.addItem("YY*MM*DD");
        outputDateFormat.addItem("DD*MM*YYYY");
        outputDateFormat.addItem("DD*MM*YY");

        outputDateSeparator = new JComboBox();
        outputDateSeparator.setMaximumRowCount(4);
        outputDateSeparator.addItem("NONE");
        outputDateSeparator.addItem("-");
        outputDateSeparator.addItem("/");
        outputDateSeparator.addItem("SPACE");

        outputTimeFormat = new JComboBox();
        outputTimeFormat.setMaximumRowCount(3);
        outputTimeFormat.addItem("NONE");
        outputTimeFormat.addItem("HH*MM");
        outputTimeFormat.addItem("HH*MM*SS");

        outputTimeSeparator = new JComboBox();
        outputTimeSeparator.setMaximumRowCount(3);
        outputTimeSeparator.addItem("NONE");
        outputTimeSeparator.addItem(":");
        outputTimeSeparator.addItem("SPACE");

        // The list is fixed and not editable; convert switches on the index, so 0 gives '.' and 1
        // gives ','.
        outputDecimalSeparator = new JComboBox();
        outputDecimalSeparator.setMaximumRowCount(2);
        outputDecimalSeparator.addItem(".");
        outputDecimalSeparator.addItem(",");

        outputFieldSeparator = new JComboBox();
        outputFieldSeparator.setMaximumRowCount(4);
        outputFieldSeparator.addItem("TAB");
        outputFieldSeparator.addItem("SPACE");
        outputFieldSeparator.addItem(",");
        outputFieldSeparator.addItem(";");
        
        outputFieldsRow = new JPanel();
        tickBox = new JCheckBox();
        openBox = new JCheckBox();

        highBox = new JCheckBox();

        lowBox = new JCheckBox();

        closeBox = new JCheckBox();

        volBox = new JCheckBox();

        statusRow = new JPanel();
        statusLabel = new JLabel();
        statusCaption = new JLabel();
        actionRow = new JPanel();
        makeButton = new JButton();

        loadButton = new JButton();

        saveButton = new JButton();

        titleLabel = new JLabel();

        contactLabel = new JLabel();

        placeholderLabel.setText("jLabel1");
        // The content pane, mainPanel and most rows use ConstraintLayout, and each child is given
        // a BoundsConstraints of four numbers when it is added.
        getContentPane().setLayout(new ConstraintLayout());

        setResizable(false);
        // Closing the window calls exitApplication, which ends the JVM even while a conversion
        // thread is still running.
        addWindowListener(new WindowAdapter() {
            public final void windowClosing(WindowEvent event) {
                exitApplication(event);
            }
        }
        );

        mainPanel.setLayout(new ConstraintLayout());

        inputPanel.setLayout(new ConstraintLayout());

        inputColumnsRow.setLayout(new GridLayout(1, 11));

        inputColumn1.setToolTipText("Select the input fields.");
        inputColumnsRow.add(inputColumn1);

        inputColumn2.setToolTipText("Select the input fields.");
        inputColumnsRow.add(inputColumn2);

        inputColumn3.setToolTipText("Select the input fields.");
        inputColumnsRow.add(inputColumn3);

        inputColumn4.setToolTipText("Select the input fields.");
        inputColumnsRow.add(inputColumn4);

        inputColumn5.setToolTipText("Select the input fields.");
        inputColumnsRow.add(inputColumn5);

        inputColumn6.setToolTipText("Select the input fields.");
        inputColumnsRow.add(inputColumn6);

        inputColumn7.setToolTipText("Select the input fields.");
        inputColumnsRow.add(inputColumn7);

        inputColumn8.setToolTipText("Select the input fields.");
        inputColumnsRow.add(inputColumn8);

        inputColumn9.setToolTipText("Select the input fields.");
        inputColumnsRow.add(inputColumn9);

        inputColumn10.setToolTipText("Select the input fields.");
        inputColumnsRow.add(inputColumn10);

        inputPanel.add(inputColumnsRow, new BoundsConstraints(0, 0, 690, 30));

        inputFormatRow.setLayout(new ConstraintLayout());

        inputDateFormat.setToolTipText("Input date format.");
        // These five placements use the same values as the output format row, so the input and
        // output date, time and field separator controls line up. The output row adds only the
        // decimal separator.
        inputFormatRow.add(inputDateFormat, new BoundsConstraints(0, 0, 110, 30));

        // Editable, so the user can type any separator. convert reads the selected item as text,
        // so a typed '.' becomes a dot separator, while only the exact words NONE and SPACE are
        // translated.
        inputDateSeparator.setEditable(true);
        inputDateSeparator.setToolTipText("Input date separator.");
        inputFormatRow.add(inputDateSeparator, new BoundsConstraints(110, 0, 110, 30));

        inputTimeFormat.setToolTipText("Input time format.");
        inputFormatRow.add(inputTimeFormat, new BoundsConstraints(234, 0, 110, 30));

        inputTimeSeparator.setEditable(true);
        inputTimeSeparator.setToolTipText("Input time separator.");
        inputFormatRow.add(inputTimeSeparator, new BoundsConstraints(344, 0, 110, 30));

        inputFieldSeparator.setEditable(true);
        inputFieldSeparator.setToolTipText("Input fields separator.");
        inputFormatRow.add(inputFieldSeparator, new BoundsConstraints(581, 0, 109, 30));

        inputPanel.add(inputFormatRow, new BoundsConstraints(0, 30, 690, 30));

        inputFileRow.setLayout(new ConstraintLayout());

        inputPath.setFont(new Font("Dialog", Font.PLAIN, 14));
        inputFileRow.add(inputPath, new BoundsConstraints(0, 0, 560, 30));

        inputButton.setText("Input");
        inputButton.setToolTipText("Select the input file.");
        inputButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        // Every button in this form uses a MouseListener rather than an ActionListener. The
        // handler runs on a completed mouse click over the button, not on keyboard activation.
        inputButton.addMouseListener(new MouseAdapter() {
            public final void mouseClicked(MouseEvent event) {
                chooseInputFile(event);
            }
        }
        );
        inputFileRow.add(inputButton, new BoundsConstraints(640, 0, 50, 30));

        inputHeadline.setText("headline");
        inputHeadline.setToolTipText("Select it if the input file have a descriptive headline.");
        inputFileRow.add(inputHeadline, new BoundsConstraints(560, 0, -1, 30));

        inputPanel.add(inputFileRow, new BoundsConstraints(0, 60, 690, 30));

        // mainPanel ends up holding three children: this input panel, the output panel and the
        // action row.
        mainPanel.add(inputPanel, new BoundsConstraints(0, 0, 690, 90));

        outputPanel.setLayout(new ConstraintLayout());

        outputFileRow.setLayout(new ConstraintLayout());

        outputPath.setFont(new Font("Dialog", Font.PLAIN, 14));
        outputFileRow.add(outputPath, new BoundsConstraints(0, 0, 560, 30));

        outputButton.setText("Output");
        outputButton.setToolTipText("Select the output file.");
        outputButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        outputButton.addMouseListener(new MouseAdapter() {
            public final void mouseClicked(MouseEvent event) {
                chooseOutputFile(event);
            }
        }
        );
        outputFileRow.add(outputButton, new BoundsConstraints(640, 0, 50, 30));

        outputHeadline.setText("headline");
        outputHeadline.setToolTipText("Select it if the output file have a descriptive headline.");
        outputFileRow.add(outputHeadline, new BoundsConstraints(560, 0, -1, 30));

        outputPanel.add(outputFileRow, new BoundsConstraints(0, 0, 690, 30));

        outputFormatRow.setLayout(new ConstraintLayout());

        outputDateFormat.setToolTipText("Output date format.");
        outputFormatRow.add(outputDateFormat, new BoundsConstraints(0, 0, 110, 30));

        outputDateSeparator.setEditable(true);
        outputDateSeparator.setToolTipText("Output date separator.");
        outputFormatRow.add(outputDateSeparator, new BoundsConstraints(110, 0, 110, 30));

        outputTimeFormat.setToolTipText("Output time format.");
        outputFormatRow.add(outputTimeFormat, new BoundsConstraints(234, 0, 110, 30));

        outputTimeSeparator.setEditable(true);
        outputTimeSeparator.setToolTipText("Output time separator.");
        outputFormatRow.add(outputTimeSeparator, new BoundsConstraints(344, 0, 110, 30));

        outputDecimalSeparator.setToolTipText("Output decimal separator.");
        outputFormatRow.add(outputDecimalSeparator, new BoundsConstraints(468, 0, 50, 30));

        outputFieldSeparator.setEditable(true);
        outputFieldSeparator.setToolTipText("Output fields separator.");
        outputFormatRow.add(outputFieldSeparator, new BoundsConstraints(581, 0, 109, 30));

        outputPanel.add(outputFormatRow, new BoundsConstraints(0, 30, 690, 30));

        outputFieldsRow.setLayout(new ConstraintLayout());

        tickBox.setText("TICK");
        tickBox.setToolTipText("Select the output fields.");
        outputFieldsRow.add(tickBox, new BoundsConstraints(0, 0, 70, 30));

        openBox.setText("OPEN");
        openBox.setToolTipText("Select the output fields.");
        openBox.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent event) {

            }
        }
        );
        outputFieldsRow.add(openBox, new BoundsConstraints(70, 0, 70, 30));

        highBox.setText("HIGH");
        highBox.setToolTipText("Select the output fields.");
        outputFieldsRow.add(highBox, new BoundsConstraints(140, 0, 70, 30));

        lowBox.setText("LOW");
        lowBox.setToolTipText("Select the output fields.");
        outputFieldsRow.add(lowBox, new BoundsConstraints(210, 0, 70, 30));

        closeBox.setText("CLOSE");
        closeBox.setToolTipText("Select the output fields.");
        outputFieldsRow.add(closeBox, new BoundsConstraints(280, 0, 70, 30));

        volBox.setText("VOL");
        volBox.setToolTipText("Select the output fields.");
        outputFieldsRow.add(volBox, new BoundsConstraints(350, 0, 70, 30));

        outputPanel.add(outputFieldsRow, new BoundsConstraints(0, 60, 690, 30));

        statusRow.setLayout(new ConstraintLayout());

        // The label is made opaque so that its grey background is painted. The same label object
        // is later handed to ConvertTask.
        statusLabel.setBackground(new Color(225, 225, 225));
        statusLabel.setFont(new Font("Dialog", Font.PLAIN, 14));
        statusLabel.setBorder(new EtchedBorder());
        statusLabel.setOpaque(true);
        statusRow.add(statusLabel, new BoundsConstraints(40, 0, 650, 30));

        statusCaption.setText("Status:");
        statusRow.add(statusCaption, new BoundsConstraints(1, 0, 40, 30));

        outputPanel.add(statusRow, new BoundsConstraints(0, 90, 690, 30));

        mainPanel.add(outputPanel, new BoundsConstraints(0, 150, 690, 120));

        actionRow.setLayout(new ConstraintLayout());

        actionRow.setBackground(new Color(225, 225, 225));
        makeButton.setText("Make it");
        makeButton.setToolTipText("Run the program");
        makeButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        // Routes to onMakeClicked rather than straight to convert, so the check for a running
        // thread is applied.
        makeButton.addMouseListener(new MouseAdapter() {
            public final void mouseClicked(MouseEvent event) {
                onMakeClicked(event);
            }
        }
        );
        actionRow.add(makeButton, new BoundsConstraints(590, 10, 90, 40));

        loadButton.setText("Load");
        loadButton.setToolTipText("Load input-output configuration from disk.");
        loadButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        loadButton.addMouseListener(new MouseAdapter() {
            public final void mouseClicked(MouseEvent event) {
                loadConfiguration(event);
            }
        }
        );
        actionRow.add(loadButton, new BoundsConstraints(0, 0, 80, 30));

        saveButton.setText("Save");
        saveButton.setToolTipText("Save input-output configuration to disk.");
        saveButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        saveButton.addMouseListener(new MouseAdapter() {
            public final void mouseClicked(MouseEvent event) {
                saveConfiguration(event);
            }
        }
        );
        actionRow.add(saveButton, new BoundsConstraints(0, 30, 80, 30));

        titleLabel.setFont(new Font("Courier New", Font.PLAIN, 18));
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setText("TextQuotes 1.0");
        actionRow.add(titleLabel, new BoundsConstraints(260, 10, 180, 30));

        contactLabel.setFont(new Font("Courier New", Font.PLAIN, 12));
        contactLabel.setHorizontalAlignment(SwingConstants.CENTER);
        contactLabel.setText("textquotes@mail.example");
        actionRow.add(contactLabel, new BoundsConstraints(180, 40, 330, -1));

        mainPanel.add(actionRow, new BoundsConstraints(0, 90, 690, 60));

        getContentPane().add(mainPanel, new BoundsConstraints(0, 0, 690, 270));

        pack();
    }
    
    /**
     * The status text depends only on the boolean returned by saveSettings. Nothing else in the
     * form changes.
     */
    private final void saveConfiguration (MouseEvent event) {
        SettingsState state = new SettingsState();
        // The state is a snapshot of the form's current selections; the status text reflects only
        // the boolean returned by saveSettings.
        state.captureState(this);
        if (QuoteFileStore.saveSettings(state, this)) 
            statusLabel.setText("Configuration saved");
        else
            statusLabel.setText("Error saving configuration");
    }
    
    /**
     * A null result from loadSettings is always reported as an error. Only a non-null state is
     * applied back onto the controls, and the status changes only after applyState returns.
     */
    private final void loadConfiguration (MouseEvent event) {
        SettingsState state;        
        if ((state = QuoteFileStore.loadSettings(this)) != null) {
            state.applyState(this);
            statusLabel.setText("Configuration loaded");
        } else statusLabel.setText("Error loading configuration");
    }

    private final void onMakeClicked (MouseEvent event) {
        // The status is cleared before the background task starts, so a message from the previous
        // run or from load and save is not mistaken for this run's result. A click while a
        // conversion still runs is ignored, so two tasks never write one output file.
        if (convertThread != null && convertThread.isAlive()) return;
        statusLabel.setText("");
        // convert runs on the event thread and copies every control value before starting the
        // worker. Edits made to the form after the click therefore do not affect a running task.
        convert();
    }
    
    /**
     * On cancel, the path field and outputDir keep their previous values. On approval, the field
     * receives the absolute path and outputDir follows the folder the chooser ended in.
     */
    private final void chooseOutputFile (MouseEvent accion) {
        String s = null;
        if((s =  selectOutputPath()) != null) {
            outputPath.setText(s);
            outputDir = outputChooser.getCurrentDirectory();
        }
    }
    
    /**
     * Mirrors chooseOutputFile for the input side, using the open dialog and inputDir.
     */
    private final void chooseInputFile (MouseEvent accion) {
        String s = null;
        if((s =  selectInputPath()) != null) {
            inputPath.setText(s);
            inputDir = inputChooser.getCurrentDirectory();
        }
    }
    
    /**
     * Ends the whole process with status 0, including any conversion thread started by convert.
     */
    private final void exitApplication (WindowEvent e) {
        System.exit(0);
    }
    
    /**
     * Blocks in a modal open dialog. Returns the absolute path of the approved file, or null when
     * the dialog is cancelled or fails; callers treat null as no change.
     */
    public final String selectInputPath () {
        if (inputChooser.showOpenDialog(this) 
            == JFileChooser.APPROVE_OPTION)
        return inputChooser.getSelectedFile().getAbsolutePath();
        else return null;
    }
    
    /**
     * Uses a save dialog, so the named file need not exist yet. It has the same null contract as
     * selectInputPath.
     */
    public final String selectOutputPath () {
        if (outputChooser.showSaveDialog(this) 
            == JFileChooser.APPROVE_OPTION)
        return outputChooser.getSelectedFile().getAbsolutePath();
        else return null;
    }
    
    /**
     * Turns the current form state into two configuration calls on a new FileConverter and then
     * starts a ConvertTask on a new thread. It has no running-task check of its own, since that
     * guard sits in onMakeClicked, so a direct call starts another thread. Paths are taken as
     * typed text, so an empty field is passed on as an empty string.
     */
    public final void convert () {
        String inputPath = this.inputPath.getText();
        String outputPath = this.outputPath.getText();
        FileConverter converter = new FileConverter();
        
        // Slot n holds the item index chosen for column n+1. For example, DATE, TIME, CLOSE and
        // then SKIP for the rest gives {2, 3, 7, 0, 0, 0, 0, 0, 0, 0}.
        int columnsMap[] = {inputColumn1.getSelectedIndex(), inputColumn2.getSelectedIndex(),
                            inputColumn3.getSelectedIndex(), inputColumn4.getSelectedIndex(),
                            inputColumn5.getSelectedIndex(), inputColumn6.getSelectedIndex(),
                            inputColumn7.getSelectedIndex(), inputColumn8.getSelectedIndex(),
                            inputColumn9.getSelectedIndex(), inputColumn10.getSelectedIndex()};
        
        // Format choices travel as indices, with 0 meaning NONE. Dates run 1 to 4 in list order;
        // for times, 1 is HH*MM and 2 is HH*MM*SS.
        int InputDateFormat = inputDateFormat.getSelectedIndex();
        int InputTimeFormat = inputTimeFormat.getSelectedIndex();
        int OutputDateFormat = outputDateFormat.getSelectedIndex();
        int OutputTimeFormat = outputTimeFormat.getSelectedIndex();
        
        // Each separator is normalised the same way: NONE becomes an empty string, SPACE a single
        // space, and anything else is used unchanged, so selecting '/' passes "/". The two checks
        // cannot both match, so their order does not matter.
        String s = inputDateSeparator.getSelectedItem().toString();
        if (s.equals("NONE")) s = "";
        if (s.equals("SPACE")) s = " ";
        String dateSeparator = s;
        
        s = inputTimeSeparator.getSelectedItem().toString();
        if (s.equals("NONE")) s = "";
        if (s.equals("SPACE")) s = " ";
        String timeSeparator = s;
        
        s = outputDateSeparator.getSelectedItem().toString();
        if (s.equals("NONE")) s = "";
        if (s.equals("SPACE")) s = " ";
        String OutputDateSeparator = s;
        
        s = outputTimeSeparator.getSelectedItem().toString();
        if (s.equals("NONE")) s = "";
        if (s.equals("SPACE")) s = " ";
        String OutTimeSeparator = s;
        
        // For field separators, TAB takes the place NONE has above and becomes a tab character; a
        // typed value such as '|' is passed exactly as typed.
        s = inputFieldSeparator.getSelectedItem().toString();
        if (s.equals("TAB")) s = "\t";
        if (s.equals("SPACE")) s = " ";
        String fieldsInputSep = s;
        
        s = outputFieldSeparator.getSelectedItem().toString();
        if (s.equals("TAB")) s = "\t";
        if (s.equals("SPACE")) s = " ";
        String fieldsOutputSep = s;
        
        // The space remains only if the index is neither 0 nor 1, such as -1 when nothing is
        // selected.
        char decimalSep = ' ';
        switch (outputDecimalSeparator.getSelectedIndex()) {
            case 0: decimalSep = '.'; break;
            case 1: decimalSep = ','; break;
        }
        
        // The headline flags go to the task, not the converter, while the six field boxes go into
        // configureOptions.
        boolean InputHeader = inputHeadline.isSelected();
        boolean OutputHeader = outputHeadline.isSelected();
        boolean HasTick = tickBox.isSelected();
        boolean HasOpen = openBox.isSelected();
        boolean HasHigh = highBox.isSelected();
        boolean HasLow = lowBox.isSelected();
        boolean HasClose = closeBox.isSelected();
        boolean HasVolume = volBox.isSelected();

        // Input layout is configured first and output options second. Both calls finish before the
        // thread starts, so the converter is fully set up when ConvertTask receives it.
        converter.configureLayout(columnsMap,
                                         InputDateFormat, dateSeparator,
                                         InputTimeFormat, timeSeparator,
                                         fieldsInputSep);
        converter.configureOptions(HasTick, OutputDateFormat, OutputDateSeparator,
                                          OutputTimeFormat, OutTimeSeparator, 
                                          HasOpen, HasHigh, HasLow,
                                          HasClose, HasVolume, decimalSep, fieldsOutputSep);        
        // The task receives both paths, both headline flags and statusLabel. The thread is stored
        // before start, so the next click in onMakeClicked sees it as alive.
        convertThread = new Thread(new ConvertTask(converter, inputPath, outputPath, InputHeader, OutputHeader, statusLabel));
        convertThread.start();
    }
    
    /**
     * Builds the frame, whose constructor creates and sizes every control, and makes it visible;
     * closing it ends the process through exitApplication.
     */
    public static void main(String[] args) {
        QuotesTxt mainFrame = new QuotesTxt();
        mainFrame.show();
    }
}
