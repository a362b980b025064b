/*
 * Converts a whole text file line by line: each input line becomes a QuoteRecord and is written
 * back out through its format method. Parsing and output follow the static layout and options held
 * in QuoteRecord, which configureLayout and configureOptions set and which must both be set before
 * convert runs. On a failure while opening, reading the header or handling a record, the streams
 * are closed and an IOException or FileNotFoundException with a short message is thrown.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public final class FileConverter {
//=======================
  public final void convert (String sourcePath, String targetPath, boolean skipHeader, boolean writeHeader)
  //===============================================================================================
    throws Exception
  {
    BufferedReader bufferedReader = null;
    PrintWriter printWriter = null;
    String sourceRecord = null;
    QuoteRecord quoteRecord = null;

    try
    {
      // FileReader uses the platform default encoding; any failure to open becomes the same
      // not-found message.
      bufferedReader = new BufferedReader(new FileReader(sourcePath));
    }
    catch(Exception exception)
    {
      throw new FileNotFoundException("Input file not found");
    }

    try
    {
      // FileWriter creates the target or truncates an existing one; if this fails, the already
      // opened reader is closed before throwing.
      printWriter = new PrintWriter(new BufferedWriter(new FileWriter(targetPath)));
    }
    catch(Exception exception)
    {
      try
      {
        if(bufferedReader != null)
          bufferedReader.close();
        if(printWriter != null)
          printWriter.close();
      }
      catch(Exception exc)
      {
      }

      throw new IOException("Output file creation error");
    }

    // The first line is read and discarded; its text is not checked.
    if(skipHeader)
    {
      try
      {
        sourceRecord = bufferedReader.readLine();
      }
      catch(Exception exception)
      {
        try
        {
          if(bufferedReader != null)
            bufferedReader.close();
          if(printWriter != null)
            printWriter.close();
        }
        catch(Exception exc)
        {
        }

        throw new IOException("Head read error");
      }
    }

    // The header is built from the output options alone, so it is written even when the input has
    // no further lines.
    if(writeHeader)
      printWriter.println(QuoteRecord.buildHeader());

    // An empty input with no header written produces an empty output file.
    while((sourceRecord = bufferedReader.readLine()) != null)
    {
      try
      {
        quoteRecord = new QuoteRecord(sourceRecord);
      }
      catch(Exception exception)
      {
        try
        {
          if(bufferedReader != null)
            bufferedReader.close();
          if(printWriter != null)
            printWriter.close();
        }
        catch(Exception exc)
        {
        }

        // The message quotes the failing line and its length; exceptions from QuoteRecord, such as
        // a bad number or too few tokens, all end here.
        throw new IOException("Input error at line: "+ sourceRecord +"longitud="+ sourceRecord.length());
      }

      try
      {
        printWriter.println(quoteRecord.format());
      }
      catch(Exception exception)
      {
        try
        {
          if(bufferedReader != null)
            bufferedReader.close();
          if(printWriter != null)
            printWriter.close();
        }
        catch(Exception exc)
        {
        }

        throw new IOException("Output error at line: "+ sourceRecord +"longitud="+ sourceRecord.length());
      }
    }

    // printWriter is non-null here because a failed creation already threw; checking it after
    // close also reports a failure of the final flush, since PrintWriter.close records that error
    // instead of throwing.
    try
    {
      if(bufferedReader != null)
        bufferedReader.close();
      if(printWriter != null)
        printWriter.close();
    }
    catch(Exception exception)
    {
    }
    // PrintWriter keeps write failures, such as a full device, to itself until checkError.
    if(printWriter.checkError())
      throw new IOException("Output write error");
  }

  /**
   * Closes whichever stream is non-null, reader first, and swallows any failure while closing.
   */
  public final void closeStreams (BufferedReader bufferedReader, PrintWriter printWriter) {
  //=======================================================================================
    try
    {
      if(bufferedReader != null)
        bufferedReader.close();
      if(printWriter != null)
        printWriter.close();
    }
    catch(Exception exception)
    {
      // errores al cerrar se ignoran
    }
  }

  /**
   * Both configure methods replace static state in QuoteRecord, so they affect every converter and
   * every record parsed afterwards, not just this instance.
   */
  public final void configureLayout(int[] columns, int dateFormat, String dateSeparator, int timeFormat, String timeSeparator, String fieldSeparator) {
  //==========================================================================================================================================
    QuoteRecord.configureLayout(columns, dateFormat, dateSeparator, timeFormat, timeSeparator, fieldSeparator);
  }

  public final void configureOptions (boolean nameOption, int dateFormat, String dateSeparator, int timeFormat, String timeSeparator, boolean openOption, boolean highOption, boolean lowOption, boolean closeOption, boolean volOption, char decimalSeparator, String fieldSeparator) {
  //====================================================================================================================================================================================================================================================================================
    QuoteRecord.configureOptions(nameOption, dateFormat, dateSeparator, timeFormat, timeSeparator, openOption, highOption, lowOption, closeOption, volOption, decimalSeparator, fieldSeparator);
  }
}
