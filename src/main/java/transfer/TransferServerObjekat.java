/*
 * Serializable reply the server writes back for each request, carrying a success flag, an error
 * message and requested data.
 */
package transfer;

import java.io.Serializable;

public class TransferServerObjekat implements Serializable{
    
    /**
     * Defaults to false, so a response for an unhandled operation reads as failed.
     */
    private boolean uspesnostOperacije;
    /**
     * The server stores a String message here when saving fails.
     */
    private Object porukaOGresci;
    private Object zahtevaniPodaci;

    public boolean isUspesnostOperacije() {
        return uspesnostOperacije;
    }

    public void setUspesnostOperacije(boolean uspesnostOperacije) {
        this.uspesnostOperacije = uspesnostOperacije;
    }

    public Object getPorukaOGresci() {
        return porukaOGresci;
    }

    public void setPorukaOGresci(Object porukaOGresci) {
        this.porukaOGresci = porukaOGresci;
    }

    public Object getZahtevaniPodaci() {
        return zahtevaniPodaci;
    }

    public void setZahtevaniPodaci(Object zahtevaniPodaci) {
        this.zahtevaniPodaci = zahtevaniPodaci;
    }
    
    
    
    
}
