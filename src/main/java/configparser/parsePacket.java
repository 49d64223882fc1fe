/*
 * Walks decoded byte values as consecutive packets: a two-byte length, a one-byte ID, a two-byte
 * parameter count, then for each parameter a two-byte ID, a one-byte length and that many value
 * bytes. Each field is printed and written to the writer in hex. offset and remainingLength move
 * together in fields, so the outer loop stops once the byte count given by the caller is used up.
 */
package configparser;

import java.io.BufferedWriter;
import java.io.IOException;

public class parsePacket {
    
    int packetLength;
    
    private int remainingLength;
    private int offset;
    private int packetID;
    private int paramCount;
    private int paramID;
    private int paramLength;
    
    private char[] paramValue;
    
    public char[] parsePacket(char[] src, int length, BufferedWriter fw) throws IOException{
        
        // Parameter lengths are single decoded bytes, at most 255, so 256 slots hold any one
        // parameter's value.
        paramValue = new char[256];
        
        char[] res = new char[length];
        
        remainingLength = length;
        offset = 0;
        
        // Only remainingLength ends the loop; the packet length field is reported but not used to
        // bound a packet.
        while(remainingLength > 0){
            
            System.out.println("---------------------------------------");
            fw.write("---------------------------------------\n");
            
            System.out.println(" remaining + offset = " + remainingLength + " + " + offset + " = " + (remainingLength + offset));
            
            // After the last pass i is 1, so the second byte is the high byte: bytes 0x10, 0x00
            // give 0x0010, which is 16.
            for(int i = 0; i < 2; i++) {
                /* reverse bytes */
                packetLength = (( 256 * src[offset + i]) + src[offset]) & 0xFFFF;
            }
            
            System.out.println(" Packet length: " + packetLength);
            fw.write(" Packet length: ");
            String hexString = Integer.toHexString(packetLength);
            fw.write(hexString);
            fw.newLine();
            
            offset += 2;
            remainingLength -= 2;
            
            packetID = src[offset];
            System.out.println(" Packet ID: " + packetID);
            fw.write(" Packet ID: ");
            hexString = Integer.toHexString(packetID);
            fw.write(hexString);
            fw.newLine();
            
            offset++;
            remainingLength--;
            
            for(int i = 0; i < 2; i++) {
                /* reverse bytes */
                paramCount = (256 * src[offset + i]) + src[offset];
            }
            
            System.out.println(" Parameter count: " + paramCount);
            fw.write(" Parameter count: ");
            hexString = Integer.toHexString(paramCount);
            fw.write(hexString);
            fw.newLine();
            
            offset += 2;
            remainingLength -= 2;
            
            // Each parameter consumes three header bytes plus paramLength value bytes; a count of
            // zero skips straight to the next packet.
            while(paramCount > 0){

                for(int i = 0; i < 2; i++) {
                    /* reverse bytes */
                    paramID = ( 256 * src[offset + i]) + src[offset];
                }

                System.out.println(" Parameter ID: " + paramID);
                fw.write(" Parameter ID: ");
                hexString = Integer.toHexString(paramID);
                fw.write(hexString);
                fw.newLine();
            
                offset += 2;
                remainingLength -= 2;

                paramLength = src[offset];
                System.out.println(" Parameter Length: " + paramLength);
                fw.write(" Parameter Length: ");
                hexString = Integer.toHexString(paramLength);
                fw.write(hexString);
                fw.newLine();
            
                offset++;
                remainingLength--;

                System.out.print(" Parameter value (hex): ");
                fw.write(" Parameter value (hex): ");
                for(int i = 0; i < paramLength; i++) {
                    
                    paramValue[i] = src[offset];
                    
                    // Values below 16 get a leading zero so every byte prints as two digits, for
                    // example 10 becomes "0a ".
                    if( (paramValue[i] >= 0) && (paramValue[i] < 16)){
                        hexString =  "0" + Integer.toHexString(paramValue[i] & 0xFF) + " ";
                    }
                    else{
                        hexString =  Integer.toHexString(paramValue[i] & 0xFF) + " ";
                    }
                    
                    System.out.print(hexString);
                    fw.write(hexString);
                    
                    offset++;
                    remainingLength--;
                }
                System.out.println("");
                fw.newLine();
                
                paramCount--;
            }
        }
        
        return res;
    }
    
}
