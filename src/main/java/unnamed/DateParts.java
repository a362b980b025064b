/*
 * Holds one date as zero-padded day, month and year strings, filled either by parseDate from text
 * in the input mode or by setDate from numbers, and rendered by formatDate in the output mode.
 * Modes 1 to 4 select year-first or day-first order with a long or short year, and an instance
 * keeps its fields between calls.
 */
package unnamed;

import java.util.StringTokenizer;

public final class DateParts {
//=====================
  public String day = "00", month = "00", year = "00";
  public int parseMode, outputMode;
  public String parseDelimiter, outputDelimiter;

  public final void setParseMode (int mode, String delimiter) {
    parseMode = mode;
    parseDelimiter = delimiter;
  }

  public final void setOutputMode (int mode, String delimiter) {
    outputMode = mode;
    outputDelimiter = delimiter;
  }

  /**
   * Pads day and month to two digits but leaves the year as given, so formatDate's short-year
   * modes expect four digits: 2007 gives 07.
   */
  public final void setDate (int dd, int mm, int yy) {
    day = String.valueOf(dd);
    month = String.valueOf(mm);
    year = String.valueOf(yy);

    if(day.length() == 1)
      day = new StringBuffer().append("0").append(day).toString();
    if(month.length() == 1)
      month = new StringBuffer().append("0").append(month).toString();
  }

  /**
   * Mode 0 means no date input, and the fields keep their previous values.
   */
  public final void parseDate (String dateText) {
  //=====================================
    if(parseMode == 0)
      return;

    String token1, token2, token3;
    StringTokenizer stringTokenizer;

    // With a delimiter, at least three tokens are required or nextToken throws; with an empty one
    // the text is read at fixed positions and must be long enough for the chosen mode.
    if(!parseDelimiter.equals(""))
    {
      stringTokenizer = new StringTokenizer(dateText, parseDelimiter);
      token1 = stringTokenizer.nextToken();
      token2 = stringTokenizer.nextToken();
      token3 = stringTokenizer.nextToken();
      switch(parseMode)
      {
        case 1:  // yyyy-mm-dd
          day = token3;
          month = token2;
          year = token1;
          break;
        // Token order matches mode 1; the short year is told apart only by the two-digit expansion
        // below.
        case 2:  // yy-mm-dd
          day = token3;
          month = token2;
          year = token1;
          break;
        case 3:  // dd-mm-yyyy
          day = token1;
          month = token2;
          year = token3;
          break;
        case 4:  // dd-mm-yy
          day = token1;
          month = token2;
          year = token3;
      }
    }
    else {
      switch(parseMode)
      {
        case 1:  // yyyymmdd
          year = dateText.substring(0, 4);
          month = dateText.substring(4, 6);
          day = dateText.substring(6, 8);
          break;
        case 2:  // yymmdd
          year = dateText.substring(0, 2);
          month = dateText.substring(2, 4);
          day = dateText.substring(4, 6);
          break;
        case 3:  // ddmmyyyy
          day = dateText.substring(0, 2);
          month = dateText.substring(2, 4);
          year = dateText.substring(4, 8);
          break;
        case 4:  // ddmmyy
          day = dateText.substring(0, 2);
          month = dateText.substring(2, 4);
          year = dateText.substring(4, 6);
      }
    }

    if(day.length() == 1)
      day = new StringBuffer().append("0").append(day).toString();
    if(month.length() == 1)
      month = new StringBuffer().append("0").append(month).toString();

    // Only a year of exactly two characters is expanded, so a four-digit token is kept in any
    // mode. Example: mode 4 with '-' on 5-3-07 yields day 05, month 03, year 2007.
    if(year.length() == 2)
    {
      if(new Integer(year).intValue() >= 25)  // dos cifras: 25..99 -> 19xx, 00..24 -> 20xx
        year = new StringBuffer().append("19").append(year).toString();
      else
        year = new StringBuffer().append("20").append(year).toString();
    }
  }

  public final String formatDate () {
  //=================================
    String date = null;

    // Modes 2 and 4 drop the year's first two characters; a mode outside 1 to 4 returns null.
    switch(outputMode)
    {
      case 1:  // yyyy-mm-dd
        date = new StringBuffer().append(year).append(outputDelimiter).append(month).append(outputDelimiter).append(day).toString();
        break;
      case 2:  // yy-mm-dd
        date = new StringBuffer().append(year.substring(2)).append(outputDelimiter).append(month).append(outputDelimiter).append(day).toString();
        break;
      case 3:  // dd-mm-yyyy
        date = new StringBuffer().append(day).append(outputDelimiter).append(month).append(outputDelimiter).append(year).toString();
        break;
      case 4:  // dd-mm-yy
        date = new StringBuffer().append(day).append(outputDelimiter).append(month).append(outputDelimiter).append(year.substring(2)).toString();
    }

    return date;
  }
}
