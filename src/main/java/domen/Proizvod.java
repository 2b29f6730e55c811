/*
 * Serializable product record with an id, a naziv and a BigDecimal cena, filled from the proizvod
 * table; BigDecimal keeps decimal prices exact, such as 210.99.
 */
package domen;

import java.io.Serializable;
import java.math.BigDecimal;

public class Proizvod implements Serializable{

    private int id;
    private String naziv;
    private BigDecimal cena;

    public Proizvod(int id, String naziv, BigDecimal cena) {
        this.id = id;
        this.naziv = naziv;
        this.cena = cena;
    }

    public int getId() {
        return id;
    }

    public String getNaziv() {
        return naziv;
    }

    public BigDecimal getCena() {
        return cena;
    }

}
