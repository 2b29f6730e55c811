/*
 * Operation codes matched by the server's request dispatch switch.
 */
package konstante;

public class Konstante {
    
    public static final int SACUVAJ_MESTO = 1;
    
}
