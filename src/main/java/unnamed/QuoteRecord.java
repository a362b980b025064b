/*
 * Parses one input line into a symbol, a date and time held in a Calendar, four prices and a
 * volume, and renders it back as an output line or a header. Both directions rely on static state:
 * configureLayout sets how lines are split and which column holds what, configureOptions sets what
 * is written and how, and each must be called before the first parse or format. The shared
 * DateParts and TimeParts inside that state keep values between records. compareTo orders records
 * by time of day.
 */
package unnamed;

import java.util.Calendar;
import java.util.StringTokenizer;

public final class QuoteRecord implements Comparable {
//=============================================
  private String symbol;
  private double open, high, low, close;
  private int volume;
  public Calendar calendar;
  /**
   * Shared by every instance and replaced wholesale by configureLayout; its date and time parsers
   * are reused for each line.
   */
  private static ColumnLayout columnLayout;
  /**
   * Shared output settings, replaced by configureOptions and read by format and buildHeader.
   */
  private static OutputOptions outputOptions;

  /**
   * Leaves calendar null, so format and compareTo need it assigned first through the public field.
   */
  public QuoteRecord () {
  //=====================
  }

  public QuoteRecord (String quoteRecord) {
  //======================================
    calendar = Calendar.getInstance();
    StringTokenizer stringTokenizer;
    int count, i;
    stringTokenizer = new StringTokenizer(quoteRecord, columnLayout.delimiter);
    // count holds the tokens still unread; once it reaches 0 the remaining columnOrder entries are
    // skipped, so a short line leaves later fields at 0 or null. Example: order {1,2,7,8} on a
    // line with three tokens sets symbol, date and close, and volume stays 0.
    count = stringTokenizer.countTokens();

    for(i = 0; i < columnLayout.columnOrder.length; i ++)
    {
      if(count > 0)
      {
        switch(columnLayout.columnOrder[i])
        {
          // Code 0 consumes a token without storing it, to pass over an unwanted column.
          case 0:  // nada
            stringTokenizer.nextToken();
            break;
          case 1:  // name
            symbol = stringTokenizer.nextToken();
            break;
          case 2:  // date
            columnLayout.dateParser.parseDate(stringTokenizer.nextToken());
            // Needs a nonzero date format in the layout, since dateParser exists only then.
            // Calendar months count from 0, hence the minus 1: month 03 becomes 2.
            calendar.set(Calendar.YEAR, new Integer(columnLayout.dateParser.year).intValue());
            calendar.set(Calendar.MONTH, new Integer(columnLayout.dateParser.month).intValue() - 1);
            calendar.set(Calendar.DATE, new Integer(columnLayout.dateParser.day).intValue());
            break;
          case 3:  // time
            columnLayout.timeParser.parseTime(stringTokenizer.nextToken());
            // In hh:mm mode the parser never reads seconds, so they are set from 00.
            calendar.set(Calendar.HOUR_OF_DAY, new Integer(columnLayout.timeParser.hours).intValue());
            calendar.set(Calendar.MINUTE, new Integer(columnLayout.timeParser.minutes).intValue());
            calendar.set(Calendar.SECOND, new Integer(columnLayout.timeParser.seconds).intValue());
            break;
          case 4:  // open
            // normalizeDecimal lets a comma decimal mark parse: 1,25 is read as 1.25.
            open = new Double(normalizeDecimal(stringTokenizer.nextToken()));
            break;
          case 5:  // high
            high = new Double(normalizeDecimal(stringTokenizer.nextToken()));
            break;
          case 6:  // low
            low = new Double(normalizeDecimal(stringTokenizer.nextToken()));
            break;
          case 7:  // close
            close = new Double(normalizeDecimal(stringTokenizer.nextToken()));
            break;
          case 8:  // volume
            volume = new Integer(normalizeDecimal(stringTokenizer.nextToken()));
            break;
        }
        count --;
      }
    }
  }

  /**
   * Swaps every comma for a dot; text without commas comes back with the same characters.
   */
  public final String normalizeDecimal (String numberText) {
  //================================================
    return numberText.replace(',', '.');
  }

  /**
   * Fields are appended in the fixed order symbol, date, time, open, high, low, close, volume, and
   * the field separator goes before a field only when something was already written, so no
   * separator leads or trails.
   */
  public final String format () {
  //===================================================
    String quoteRecord = "";

    if(outputOptions.includeSymbol)
      quoteRecord = new StringBuffer().append(quoteRecord).append(symbol).toString();
    if(outputOptions.dateMode != 0)  // si hay fecha
    {
      int day, month, year;

      day = calendar.get(Calendar.DATE);
      month = calendar.get(Calendar.MONTH) + 1;
      year = calendar.get(Calendar.YEAR);

      // The shared output formatter is refilled from the calendar for each record: 5 March 2007
      // gives 05, 03 and 2007, and output mode 3 with '/' writes 05/03/2007.
      outputOptions.dateFormatter.setDate(day, month, year);

      if(!quoteRecord.equals(""))
        quoteRecord = new StringBuffer().append(quoteRecord).append(outputOptions.fieldSeparator).toString();
      quoteRecord = new StringBuffer().append(quoteRecord).append(outputOptions.dateFormatter.formatDate()).toString();
    }
    if(outputOptions.timeMode != 0)  // si hay hora
    {
      int hour, minutes, seconds;

      hour = calendar.get(Calendar.HOUR_OF_DAY);
      minutes = calendar.get(Calendar.MINUTE);
      seconds = calendar.get(Calendar.SECOND);

      outputOptions.timeFormatter.setTime(hour, minutes, seconds);

      if(!quoteRecord.equals(""))
        quoteRecord = new StringBuffer().append(quoteRecord).append(outputOptions.fieldSeparator).toString();
      quoteRecord = new StringBuffer().append(quoteRecord).append(outputOptions.timeFormatter.formatTime()).toString();
    }
    if(outputOptions.includeOpen)
    {
      if(!quoteRecord.equals(""))
        quoteRecord = new StringBuffer().append(quoteRecord).append(outputOptions.fieldSeparator).toString();
      // String.valueOf renders the double, e.g. 12.5 as 12.5 and 3 as 3.0, before its dot is
      // swapped for the chosen decimal separator.
      quoteRecord = new StringBuffer().append(quoteRecord).append(String.valueOf(open).replace('.', outputOptions.decimalSeparator)).toString();
    }
    if(outputOptions.includeHigh)
    {
      if(!quoteRecord.equals(""))
        quoteRecord = new StringBuffer().append(quoteRecord).append(outputOptions.fieldSeparator).toString();
      quoteRecord = new StringBuffer().append(quoteRecord).append(String.valueOf(high).replace('.', outputOptions.decimalSeparator)).toString();
    }
    if(outputOptions.includeLow)
    {
      if(!quoteRecord.equals(""))
        quoteRecord = new StringBuffer().append(quoteRecord).append(outputOptions.fieldSeparator).toString();
      quoteRecord = new StringBuffer().append(quoteRecord).append(String.valueOf(low).replace('.', outputOptions.decimalSeparator)).toString();
    }
    if(outputOptions.includeClose)
    {
      if(!quoteRecord.equals(""))
        quoteRecord = new StringBuffer().append(quoteRecord).append(outputOptions.fieldSeparator).toString();
      quoteRecord = new StringBuffer().append(quoteRecord).append(String.valueOf(close).replace('.', outputOptions.decimalSeparator)).toString();
    }
    if(outputOptions.includeVolume)
    {
      if(!quoteRecord.equals(""))
        quoteRecord = new StringBuffer().append(quoteRecord).append(outputOptions.fieldSeparator).toString();
      quoteRecord = new StringBuffer().append(quoteRecord).append(String.valueOf(volume)).toString();
    }
    return quoteRecord;
  }

  /**
   * Replaces the shared layout for all later parses; records already built keep their values.
   */
  public final static void configureLayout(int[] order, int dateFormat, String dateSeparator, int timeFormat, String timeSeparator, String fieldSeparator) {
  //============================================================================================================================================
    columnLayout = new ColumnLayout(order, dateFormat, dateSeparator, timeFormat, timeSeparator, fieldSeparator);
  }

  public final static void configureOptions (boolean nameOption, int dateFormat, String dateSeparator, int timeFormat, String timeSeparator, boolean openOption, boolean highOption, boolean lowOption, boolean closeOption, boolean volOption, char decimalSeparator, String fieldSeparator) {
  //==========================================================================================================================================================================================================================================================================================
    outputOptions = new OutputOptions(nameOption, dateFormat, dateSeparator, timeFormat, timeSeparator, openOption, highOption, lowOption, closeOption, volOption, decimalSeparator, fieldSeparator);
  }

  /**
   * Each header item is wrapped in angle brackets and written with no field separator between
   * items; the symbol item is empty, so date mode 1 with '-' plus symbol and open gives
   * <><YYYY-MM-DD><OPEN>.
   */
  public final static String buildHeader () {
  //==================================
    String header = "";

    if(outputOptions.includeSymbol)
      header = new StringBuffer().append(header).append("<").append(">").toString();
    if(outputOptions.dateMode != 0)
    {
      String delimiter = outputOptions.dateSeparator;
      String date = "";

      switch(outputOptions.dateMode)
      {
        case 1:  // YYYY-MM-DD
          date = new StringBuffer().append("YYYY").append(delimiter).append("MM").append(delimiter).append("DD").toString();
          break;
        case 2:  // YY-MM-DD
          date = new StringBuffer().append("YY").append(delimiter).append("MM").append(delimiter).append("DD").toString();
          break;
        case 3:  // DD-MM-YYYY
          date = new StringBuffer().append("DD").append(delimiter).append("MM").append(delimiter).append("YYYY").toString();
          break;
        case 4:  // DD-MM-YY
          date = new StringBuffer().append("DD").append(delimiter).append("MM").append(delimiter).append("YY").toString();
      }

      header = new StringBuffer().append(header).append("<").append(date).append(">").toString();
    }
    if(outputOptions.timeMode != 0)
    {
      String time = "";
      String delimiter = outputOptions.timeSeparator;

      // A nonzero time mode other than 1 or 2 leaves the item as <>.
      switch(outputOptions.timeMode)
      {
        case 1:  // hh:mm
          time = new StringBuffer().append("HH").append(delimiter).append("MM").toString();
          break;
        case 2:  // hh:mm:ss
          time = new StringBuffer().append("HH").append(delimiter).append("MM").append(delimiter).append("SS").toString();
          break;
      }

      header = new StringBuffer().append(header).append("<").append(time).append(">").toString();
    }
    if(outputOptions.includeOpen)
      header = new StringBuffer().append(header).append("<OPEN>").toString();
    if(outputOptions.includeHigh)
      header = new StringBuffer().append(header).append("<HIGH>").toString();
    if(outputOptions.includeLow)
      header = new StringBuffer().append(header).append("<LOW>").toString();
    if(outputOptions.includeClose)
      header = new StringBuffer().append(header).append("<CLOSE>").toString();
    if(outputOptions.includeVolume)
      header = new StringBuffer().append(header).append("<VOL>").toString();
    return header;
  }

  /**
   * Compares by time of day only, in minutes since midnight, so 09:30 (570) sorts before 10:05
   * (605); date and seconds are ignored, and records in the same minute compare equal.
   */
  public final int compareTo (Object object) {
  //==========================================
    QuoteRecord quoteRecord = (QuoteRecord)object;
    int minutes = calendar.get(Calendar.HOUR_OF_DAY)*60 + calendar.get(Calendar.MINUTE);
    int compareMinutes = quoteRecord.calendar.get(Calendar.HOUR_OF_DAY)*60 + quoteRecord.calendar.get(Calendar.MINUTE);

    if(minutes < compareMinutes)
      return -1;
    else if(minutes > compareMinutes)
           return 1;
         else
           return 0;
  }
}
