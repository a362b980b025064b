/*
 * Snapshot of a QuotesTxt window's settings that Java serialization can keep: the two directories,
 * the two path texts, the selected index of each list widget and the state of each check box.
 * captureState copies every value out of the window and applyState writes the same values back in
 * the same pairing, so the two methods must stay mirror images: any widget added to one needs the
 * matching line in the other and a field here.
 */
package unnamed;

import bolsa.QuotesTxt;

import java.io.File;
import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding, removing, renaming or retyping a field changes the
 * computed one, and snapshots saved before the change no longer read back.
 */
public final class SettingsState implements Serializable {
//================================================

  public File sourceDir = null, targetDir = null;
  public String firstText = null, secondText = null;
  /**
   * Which widget each index mirrors is fixed by the pairing in captureState and applyState, not by
   * the field name: quoteIndex holds inputDateFormat's selection and skipRowsIndex holds
   * outputDateSeparator's. A fresh object holds 0 everywhere, so applying it selects the first
   * entry of every list.
   */
  public int dateFormatIndex = 0, dateSeparatorIndex = 0, timeFormatIndex = 0, timeSeparatorIndex = 0,
    openColumnIndex = 0, highColumnIndex = 0, lowColumnIndex = 0, closeColumnIndex = 0,
    volumeColumnIndex = 0, fieldSeparatorIndex = 0, quoteIndex = 0, decimalSeparatorIndex = 0,
    thousandsSeparatorIndex = 0, encodingIndex = 0, delimiterIndex = 0, columnOrderIndex = 0,
    skipRowsIndex = 0, nameColumnIndex = 0, sourceColumnIndex = 0, targetColumnIndex = 0, outputFormatIndex = 0;
  /**
   * The same rule holds for the check boxes: includeDate mirrors inputHeadline and includeClose
   * mirrors tickBox, for example.
   */
  public boolean includeDate = false, includeTime = false, includeClose = false,
    includeTicker = false, includeOpen = false, includeVolume = false, includeHigh = false, includeLow = false;

  public final void captureState (QuotesTxt quotesTxt) {
  //===========================================
    sourceDir = quotesTxt.inputDir;
    targetDir = quotesTxt.outputDir;

    firstText = quotesTxt.inputPath.getText();
    secondText = quotesTxt.outputPath.getText();

    dateFormatIndex = quotesTxt.inputColumn1.getSelectedIndex();
    dateSeparatorIndex = quotesTxt.inputColumn2.getSelectedIndex();
    timeFormatIndex = quotesTxt.inputColumn3.getSelectedIndex();
    timeSeparatorIndex = quotesTxt.inputColumn4.getSelectedIndex();
    openColumnIndex = quotesTxt.inputColumn5.getSelectedIndex();
    highColumnIndex = quotesTxt.inputColumn6.getSelectedIndex();
    lowColumnIndex = quotesTxt.inputColumn7.getSelectedIndex();
    closeColumnIndex = quotesTxt.inputColumn8.getSelectedIndex();
    volumeColumnIndex = quotesTxt.inputColumn9.getSelectedIndex();
    fieldSeparatorIndex = quotesTxt.inputColumn10.getSelectedIndex();
    quoteIndex = quotesTxt.inputDateFormat.getSelectedIndex();
    decimalSeparatorIndex = quotesTxt.inputTimeFormat.getSelectedIndex();
    thousandsSeparatorIndex = quotesTxt.outputDateFormat.getSelectedIndex();
    encodingIndex = quotesTxt.outputTimeFormat.getSelectedIndex();
    delimiterIndex = quotesTxt.inputDateSeparator.getSelectedIndex();
    columnOrderIndex = quotesTxt.inputTimeSeparator.getSelectedIndex();
    skipRowsIndex = quotesTxt.outputDateSeparator.getSelectedIndex();
    nameColumnIndex = quotesTxt.outputTimeSeparator.getSelectedIndex();
    sourceColumnIndex = quotesTxt.inputFieldSeparator.getSelectedIndex();
    targetColumnIndex = quotesTxt.outputFieldSeparator.getSelectedIndex();
    outputFormatIndex = quotesTxt.outputDecimalSeparator.getSelectedIndex();

    includeDate = quotesTxt.inputHeadline.isSelected();
    includeTime = quotesTxt.outputHeadline.isSelected();
    includeClose = quotesTxt.tickBox.isSelected();
    includeTicker = quotesTxt.openBox.isSelected();
    includeOpen = quotesTxt.highBox.isSelected();
    includeVolume = quotesTxt.lowBox.isSelected();
    includeHigh = quotesTxt.closeBox.isSelected();
    includeLow = quotesTxt.volBox.isSelected();
  }

  /**
   * Values are written back in the same order as they were captured; applying a fresh object sets
   * both directories and both path texts from null.
   */
  public final void applyState (QuotesTxt quotesTxt) {
  //==========================================
    quotesTxt.inputDir = sourceDir;
    quotesTxt.outputDir = targetDir;
    // The stored directories also become the current directories of inputChooser and
    // outputChooser, so both start where they were when captured.
    quotesTxt.inputChooser.setCurrentDirectory(sourceDir);
    quotesTxt.outputChooser.setCurrentDirectory(targetDir);

    quotesTxt.inputPath.setText(firstText);
    quotesTxt.outputPath.setText(secondText);

    quotesTxt.inputColumn1.setSelectedIndex(dateFormatIndex);
    quotesTxt.inputColumn2.setSelectedIndex(dateSeparatorIndex);
    quotesTxt.inputColumn3.setSelectedIndex(timeFormatIndex);
    quotesTxt.inputColumn4.setSelectedIndex(timeSeparatorIndex);
    quotesTxt.inputColumn5.setSelectedIndex(openColumnIndex);
    quotesTxt.inputColumn6.setSelectedIndex(highColumnIndex);
    quotesTxt.inputColumn7.setSelectedIndex(lowColumnIndex);
    quotesTxt.inputColumn8.setSelectedIndex(closeColumnIndex);
    quotesTxt.inputColumn9.setSelectedIndex(volumeColumnIndex);
    quotesTxt.inputColumn10.setSelectedIndex(fieldSeparatorIndex);
    quotesTxt.inputDateFormat.setSelectedIndex(quoteIndex);
    quotesTxt.inputTimeFormat.setSelectedIndex(decimalSeparatorIndex);
    quotesTxt.outputDateFormat.setSelectedIndex(thousandsSeparatorIndex);
    quotesTxt.outputTimeFormat.setSelectedIndex(encodingIndex);
    quotesTxt.inputDateSeparator.setSelectedIndex(delimiterIndex);
    quotesTxt.inputTimeSeparator.setSelectedIndex(columnOrderIndex);
    quotesTxt.outputDateSeparator.setSelectedIndex(skipRowsIndex);
    quotesTxt.outputTimeSeparator.setSelectedIndex(nameColumnIndex);
    quotesTxt.inputFieldSeparator.setSelectedIndex(sourceColumnIndex);
    quotesTxt.outputFieldSeparator.setSelectedIndex(targetColumnIndex);
    quotesTxt.outputDecimalSeparator.setSelectedIndex(outputFormatIndex);

    quotesTxt.inputHeadline.setSelected(includeDate);
    quotesTxt.outputHeadline.setSelected(includeTime);
    quotesTxt.tickBox.setSelected(includeClose);
    quotesTxt.openBox.setSelected(includeTicker);
    quotesTxt.highBox.setSelected(includeOpen);
    quotesTxt.lowBox.setSelected(includeVolume);
    quotesTxt.closeBox.setSelected(includeHigh);
    quotesTxt.volBox.setSelected(includeLow);
  }
}
