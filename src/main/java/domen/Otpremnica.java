/*
 * Serializable holder of a date, a partner and a list of stavke, set once in the constructor.
 * DbKomunikacija saves the date and the partner id as one otpremnica row and each stavka as a
 * numbered line.
 */
package domen;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Otpremnica implements Serializable{

    private Date datum;
    private PoslovniPartner partner;
    private List<StavkaOtpremnice> stavke;

    public Otpremnica(Date datum, PoslovniPartner partner, List<StavkaOtpremnice> stavke) {
        this.datum = datum;
        this.partner = partner;
        this.stavke = stavke;
    }

    public Date getDatum() {
        return datum;
    }

    public PoslovniPartner getPartner() {
        return partner;
    }

    public List<StavkaOtpremnice> getStavke() {
        return stavke;
    }

}
