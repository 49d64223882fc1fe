/*
 * Decodes a char array of hex digits into values from 0 to 255, two digits per output char, with
 * the first digit as the high nibble.
 */
package configparser;

public class dec_hex {
    public char[] dest;
    private int i;
    private int dindex;
    
    public char[] get_hex(char[] src, int length) {
        dest = new char[length];
        dindex = 0;
        // Testing i + 1 keeps the second digit of a pair in range, so an odd trailing digit is
        // dropped; slots past length / 2 stay zero.
        for(i = 0; i + 1 < length;){
            // first symbol
            if((src[i] >= '0') && (src[i] <= '9')){
                dest[dindex] = (char)(src[i] - '0');
            }
            else if( (src[i] >= 'a') && (src[i] <= 'f') ){
                dest[dindex] = (char)(src[i] - 'a' + 10);
            }
            else if( (src[i] >= 'A') && (src[i] <= 'F') ){
                dest[dindex] = (char)(src[i] - 'A' + 10);
            }
            
            // A non-hex character adds nothing, so it counts as zero. Example "3F": 3 shifted left
            // by 4 gives 48, plus 15 gives 63.
            dest[dindex] = (char)(dest[dindex] << 4);
            
            // second symbol
            i++;
            if((src[i] >= '0') && (src[i] <= '9')){
               dest[dindex] += src[i] - '0';
            }
            else if( (src[i] >= 'a') && (src[i] <= 'f') ){
                dest[dindex] += src[i] - 'a' + 10;
            }
            else if( (src[i] >= 'A') && (src[i] <= 'F') ){
                dest[dindex] += src[i] - 'A' + 10;
            }
            
             dindex++;
             i++;
        }
        return dest;
    }
 
}
