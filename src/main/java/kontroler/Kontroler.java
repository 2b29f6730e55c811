/*
 * Sits between request handling and the database layer: each method loads the driver, opens a
 * connection, runs one DbKomunikacija call, commits and closes. The save methods roll back on
 * failure and rethrow so the caller sees the error. sacuvajOtpremnicu replaces the error with a
 * new Exception. Every method works through the single DbKomunikacija held by the lazily created
 * singleton.
 */
package kontroler;

import db.DbKomunikacija;

import domen.FizickoLice;
import domen.Mesto;
import domen.Otpremnica;
import domen.PoslovniPartner;
import domen.Proizvod;

import java.util.List;

import kontekst.Kontekst;

public class Kontroler {

    private DbKomunikacija db = new DbKomunikacija();
    private Kontekst kontekst = new Kontekst();

    /**
     * Created on the first vratiObjekat call and reused afterwards; the private constructor blocks
     * other instances.
     */
    private static Kontroler k;

    private Kontroler() {

    }

    public static Kontroler vratiObjekat() {
        if (k == null) {
            k = new Kontroler();
        }
        return k;
    }

    public void sacuvajMesto(Mesto mesto) throws Exception {
        db.ucitajDriver();
        db.uspostaviKonekciju();
        try {
            db.sacuvajMesto(mesto);
            // Commit runs only after the save returns; on failure the catch rolls back and
            // rethrows the original exception.
            db.commitTransakcije();
        } catch (Exception ex) {
            db.rollbackTransakcije();
            throw ex;
        } finally {
            // Runs on success and failure alike, so the connection is closed either way.
            db.zatvoriKonekciju();
        }
    }

    public List<Mesto> vratiMesta() throws Exception {
        db.ucitajDriver();
        db.uspostaviKonekciju();
        List<Mesto> lm = db.vratiMesta();
        db.commitTransakcije();
        db.zatvoriKonekciju();

        return lm;
    }

    public void sacuvajFizickaLica(List<FizickoLice> lista) throws Exception {
        try {
            db.ucitajDriver();
            db.uspostaviKonekciju();
            // Every person is saved on one connection with a single commit after the loop, so a
            // failure on any one skips the commit and rolls back instead.
            for (FizickoLice f : lista) {
                db.sacuvajFizickoLice(f);
                System.out.println("Sacuvao: " + f);
            }
            db.commitTransakcije();
            db.zatvoriKonekciju();
        } catch (Exception ex) {
            ex.printStackTrace();
            db.rollbackTransakcije();
            db.zatvoriKonekciju();
            throw ex;
        }

    }

    public List<PoslovniPartner> vratiSvePoslovnePartnere() throws Exception {
        db.ucitajDriver();
        db.uspostaviKonekciju();
        List<PoslovniPartner> lpp = db.vratiPartnere();
        db.commitTransakcije();
        db.zatvoriKonekciju();

        return lpp;
    }

    public List<Proizvod> vratiSveProizvode() throws Exception{
        db.ucitajDriver();
        db.uspostaviKonekciju();
        List<Proizvod> lista = db.vratiSveProizvode();
        db.commitTransakcije();
        db.zatvoriKonekciju();
        
        return lista;
    }

    public void sacuvajOtpremnicu(Otpremnica o) throws Exception {
        db.ucitajDriver();
        db.uspostaviKonekciju();
        try {
            db.sacuvajOtpremnicu(o);
            db.commitTransakcije();
        } catch (Exception e) {
            db.rollbackTransakcije();
            // Only the cause's message is kept in the new exception; the original stack trace is
            // not attached.
            throw new Exception("Greska pri cuvanju optremnice: "+e.getMessage());
        }finally{
            db.zatvoriKonekciju();
        }
        
    }

}
