/*
 * Runs one file conversion as a Runnable, passing its stored paths and header flags to
 * FileConverter.convert and showing progress and outcome in the given label.
 */
package unnamed;

import javax.swing.JLabel;

public final class ConvertTask implements Runnable {
//========================================
  public FileConverter converter = null;
  public String inputPath = null, outputPath = null;
  public JLabel statusLabel = null;
  public boolean skipHeader;
  public boolean writeHeaderLine;

  public ConvertTask(FileConverter converter, String inputPath, String outputPath, boolean skipHeader, boolean writeHeaderLine, JLabel statusLabel)
  //==============================================================================================================================
  {
    this.converter = converter;
    this.inputPath = inputPath;
    this.outputPath = outputPath;
    this.statusLabel = statusLabel;
    this.skipHeader = skipHeader;
    this.writeHeaderLine = writeHeaderLine;
  }

  public final void run() {
  //======================
    statusLabel.setText("Working...");
    try
    {
      converter.convert(inputPath, outputPath, skipHeader, writeHeaderLine);
      statusLabel.setText("Good job!");
    }
    catch(Exception exception)
    {
      // Any exception, checked or runtime, ends up as its toString text in the label instead of
      // propagating out of run.
      statusLabel.setText(exception.toString());
    }
  }
}
