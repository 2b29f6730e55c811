/*
 * A PoslovniPartner that also holds a jmbg, ime and prezime, all fixed at construction; toString
 * prints ime and prezime followed by jmbg in parentheses, for example Petar Petrovic (123).
 */
package domen;

public class FizickoLice extends PoslovniPartner{

    private String jmbg;
    private String ime;
    private String prezime;

    public FizickoLice(int id, Mesto mesto, String jmbg, String ime, String prezime) {
        super(id, mesto);
        this.jmbg = jmbg;
        this.ime = ime;
        this.prezime = prezime;
    }

    public String getJmbg() {
        return jmbg;
    }

    public String getIme() {
        return ime;
    }

    public String getPrezime() {
        return prezime;
    }

    @Override
    public String toString() {
        return ime + " " + prezime + " (" + jmbg + ")";
    }

}
