/*
 * Holds how each input line is split: the field delimiter, the per-position column codes read by
 * QuoteRecord, and a date and a time parser set to the chosen input formats.
 */
package unnamed;

public final class ColumnLayout {
//=======================
  public String delimiter;
  public int[] columnOrder;
  public DateParts dateParser;
  public TimeParts timeParser;

  public ColumnLayout (int[] order, int dateFormat, String dateDelimiter, int timeFormat, String timeDelimiter, String fieldDelimiter) {
  //===================================================================================================================================
    delimiter = fieldDelimiter;
    columnOrder = order;

    // Format 0 leaves the parser null, so columnOrder should then hold no date (2) or time (3)
    // code; columnOrder keeps the caller's array itself, not a copy.
    if(dateFormat != 0)
    {
      dateParser = new DateParts();
      dateParser.setParseMode(dateFormat, dateDelimiter);
    }
    if(timeFormat != 0)
    {
      timeParser = new TimeParts();
      timeParser.setParseMode(timeFormat, timeDelimiter);
    }
  }
}
