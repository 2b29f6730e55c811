/*
 * Serializable base for partners, holding an int id and a Mesto; FizickoLice extends it with
 * personal fields.
 */
package domen;

import java.io.Serializable;

public class PoslovniPartner implements Serializable{

    private int id;
    private Mesto mesto;

    public PoslovniPartner(int id, Mesto mesto) {
        this.id = id;
        this.mesto = mesto;
    }

    public int getId() {
        return id;
    }

    public Mesto getMesto() {
        return mesto;
    }

}
