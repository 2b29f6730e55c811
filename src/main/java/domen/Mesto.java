/*
 * Immutable serializable pair of an int ptt and a naziv, stored as the two columns of the mesto
 * table.
 */
package domen;

import java.io.Serializable;

public class Mesto implements Serializable{

    private int ptt;
    private String naziv;

    public Mesto(int ptt, String naziv) {
        this.ptt = ptt;
        this.naziv = naziv;
    }

    public int getPtt() {
        return ptt;
    }

    public String getNaziv() {
        return naziv;
    }

}
