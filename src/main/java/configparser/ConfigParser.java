/*
 * Reads a text file of hexadecimal digit characters, turns each pair of digits into one byte
 * value, and parses those values as packets whose fields go to an output file and the console.
 * main reads the whole file into a char array, hands it to dec_hex.get_hex, then passes the
 * decoded array, half the character count and a buffered writer to parsePacket.parsePacket.
 */
package configparser;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

public class ConfigParser {
    
    public static void main(String[] args) throws IOException {
        
        String filename = "one.txt";
        String outputFilename = "two.txt";

        File f = new File(filename);
        
        FileReader fileReader = null;
        
        InputStream input = null;
        
        // The output writer is opened before the try block, so failing to create it throws out of
        // main instead of reaching the catch handlers below.
        FileWriter fileWriter = new FileWriter(outputFilename);
        
        dec_hex hex = new dec_hex();
        parsePacket packetParser = new parsePacket();
        
        
        try {
            fileReader = new FileReader(f);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
 
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            
            input = new BufferedInputStream(new FileInputStream(f));
            
            long len = new File(filename).length();
            
            // The array is sized by the file's byte count, which equals its character count only
            // when each character is stored as a single byte.
            char[] fileChars = new char[(int)len];
            char[] packetBytes = new char[(int)len];
            
            System.out.println("File length = " + len);
            System.out.println("arr length = " + fileChars.length);
            
            int read;
            read = bufferedReader.read(fileChars);
            
            System.out.println("read = " + read);
            
            packetBytes = hex.get_hex(fileChars, (int)len);
            
            // Each two hex characters decode to one value, so the byte count is half the character
            // count, for example 10 characters give 5 values.
            packetParser.parsePacket(packetBytes, (int)len/2, bufferedWriter);
            
            
            bufferedReader.close();
            bufferedWriter.close();
        }catch (FileNotFoundException ex){
            System.out.println("Unable to open file '" + filename + "'");
            return;
        }catch(IOException ex){
            System.out.println("Error reading file '"
                               + filename + "'");
            return;
        }
        finally{
            if (fileReader != null){
                fileReader.close();
            }
        }
    }
}
