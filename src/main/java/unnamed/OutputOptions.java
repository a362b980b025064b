/*
 * Carries the output choices read by QuoteRecord.format and buildHeader: which fields to write,
 * the date and time modes with their separators, the decimal and field separators, and date and
 * time formatters preset to the chosen output modes.
 */
package unnamed;

/**
 * Each include flag adds one field; the order of fields in the output is fixed by QuoteRecord, not
 * by these flags.
 */
public final class OutputOptions {
//=========================
  public boolean includeSymbol, includeOpen, includeHigh, includeLow, includeClose, includeVolume;
  public int dateMode, timeMode;
  public String dateSeparator, timeSeparator;
  /**
   * Replaces the '.' in each printed price, so ',' turns 12.5 into 12,5; volume is printed without
   * it.
   */
  public char decimalSeparator;
  public String fieldSeparator;
  public DateParts dateFormatter;
  public TimeParts timeFormatter;

  public OutputOptions (boolean nameOption, int dateFormat, String dateDelimiter, int timeFormat, String timeDelimiter, boolean openOption, boolean highOption, boolean lowOption, boolean closeOption, boolean volOption, char decimalSeparator, String fieldSeparator) {
  //=======================================================================================================================================================================================================================================================================
    includeSymbol = nameOption;
    dateMode = dateFormat;
    timeMode = timeFormat;
    dateSeparator = dateDelimiter;
    timeSeparator = timeDelimiter;
    includeOpen = openOption;
    includeHigh = highOption;
    includeLow = lowOption;
    includeClose = closeOption;
    includeVolume = volOption;
    this.decimalSeparator = decimalSeparator;
    this.fieldSeparator = fieldSeparator;

    // Each formatter is created only for a nonzero mode. format touches it only under the same
    // test, so a null formatter is never reached there.
    if(dateFormat != 0)
    {
      dateFormatter = new DateParts();
      dateFormatter.setOutputMode(dateFormat, dateDelimiter);
    }
    if(timeFormat != 0)
    {
      timeFormatter = new TimeParts();
      timeFormatter.setOutputMode(timeFormat, timeDelimiter);
    }
  }
}
