/*
 * Holds one time of day as zero-padded hour, minute and second strings, filled by parseTime from
 * input text or by setTime from numbers, and written by formatTime. Mode 1 covers hours and
 * minutes, mode 2 adds seconds, and fields keep their values between calls.
 */
package unnamed;

import java.util.StringTokenizer;

public final class TimeParts {
  public String hours = "00", minutes = "00", seconds = "00";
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
   * Pads all three parts to two digits: setTime(9, 5, 0) stores 09, 05 and 00.
   */
  public final void setTime (int hh, int mm, int ss) {
    hours = String.valueOf(hh);
    minutes = String.valueOf(mm);
    seconds = String.valueOf(ss);

    if(hours.length() == 1)
      hours = new StringBuffer().append("0").append(hours).toString();
    if(minutes.length() == 1)
      minutes = new StringBuffer().append("0").append(minutes).toString();
    if(seconds.length() == 1)
      seconds = new StringBuffer().append("0").append(seconds).toString();
  }

  /**
   * Mode 0 means no time input and leaves the fields as they were.
   */
  public final void parseTime (String timeText) {
  //===================================
    if(parseMode == 0)
      return;

    StringTokenizer stringTokenizer;

    // With a delimiter, missing tokens make nextToken throw; without one the text is read at fixed
    // positions, 4 characters for mode 1 and 6 for mode 2. Mode 1 never touches seconds, so they
    // keep their last value, 00 on a fresh parser.
    if(!parseDelimiter.equals("")) {
      stringTokenizer = new StringTokenizer(timeText, parseDelimiter);

      switch(parseMode) {
        case 1:  // hh:mm
          hours = stringTokenizer.nextToken();
          minutes = stringTokenizer.nextToken();
          break;
        case 2:  // hh:mm:ss
          hours = stringTokenizer.nextToken();
          minutes = stringTokenizer.nextToken();
          seconds = stringTokenizer.nextToken();
      }
    }
    else {
      switch(parseMode) {
        case 1:  // hhmm
          hours = timeText.substring(0, 2);
          minutes = timeText.substring(2, 4);
          break;
        case 2:  // hhmmss
          hours = timeText.substring(0, 2);
          minutes = timeText.substring(2, 4);
          seconds = timeText.substring(4, 6);
      }
    }

    // Example: mode 1 with ':' on 9:5 yields 09 and 05.
    if(hours.length() == 1)
      hours = new StringBuffer().append("0").append(hours).toString();
    if(minutes.length() == 1)
      minutes = new StringBuffer().append("0").append(minutes).toString();

    if(parseMode == 2)  // solo hh:mm:ss o hhmmss
      if(seconds.length() == 1)
        seconds = new StringBuffer().append("0").append(seconds).toString();
  }

  public final String formatTime () {
  //=======================================
    String time = null;

    // A mode other than 1 or 2 returns null.
    switch(outputMode) {
      case 1:  // hh:mm
        time = new StringBuffer().append(hours).append(outputDelimiter).append(minutes).toString();
        break;
      case 2:  // hh:mm:ss
        time = new StringBuffer().append(hours).append(outputDelimiter).append(minutes).append(outputDelimiter).append(seconds).toString();
      }

    return time;
  }
}
