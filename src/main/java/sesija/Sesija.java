package sesija;

import java.net.Socket;

/**
 * Lazily created singleton holding one Socket, shared through vratiSesiju.
 */
public class Sesija {
    
    private Socket soket;

    public Socket getSoket() {
        return soket;
    }

    public void setSoket(Socket soket) {
        this.soket = soket;
    }
    
    static Sesija sesija;
    
    public static Sesija vratiSesiju(){
        if(sesija == null)
            sesija = new Sesija();
        return sesija;
    }
    
    private Sesija(){
        
    }
    
    
}
