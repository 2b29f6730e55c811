/*
 * One line of an Otpremnica, made of a Proizvod and an int kolicina; only the product id and the
 * kolicina are written to stavka_otpremnice.
 */
package domen;

import java.io.Serializable;

public class StavkaOtpremnice implements Serializable{

    private Proizvod proizvod;
    private int kolicina;

    public StavkaOtpremnice(Proizvod proizvod, int kolicina) {
        this.proizvod = proizvod;
        this.kolicina = kolicina;
    }

    public Proizvod getProizvod() {
        return proizvod;
    }

    public int getKolicina() {
        return kolicina;
    }

}
