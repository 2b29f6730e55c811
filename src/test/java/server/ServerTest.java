/*
 * Integration tests that run against the database named in db.properties, both through the socket
 * server and directly through the Kontroler singleton. Each test takes fresh ptt and jmbg values
 * from the shared kljuc counter, so runs do not collide with existing rows. Results are checked
 * through Kontroler read methods or through upit, which opens a separate connection and returns
 * two counts.
 */
package server;

import domen.*;

import java.io.*;
import java.net.*;
import java.sql.*;
import java.util.*;
import java.util.Date;

import konstante.Konstante;

import kontroler.Kontroler;

import org.junit.Test;

import sesija.Sesija;

import transfer.*;

import static org.junit.Assert.*;

public class ServerTest {

    /**
     * Starts at the current time in milliseconds and is incremented before each use; taken modulo
     * 1000000000, the value fits in an int ptt.
     */
    private static long kljuc = System.currentTimeMillis();
    private final Kontroler k = Kontroler.vratiObjekat();

    @Test(timeout = 20000)
    public void cuvaMestoKojePosaljeKlijent() throws Exception {
        Thread server = new Thread(() -> Server.main(null));
        server.setDaemon(true);
        server.start();
        // Retries every 50 ms until the server accepts a connection on port 9000; the 20 second
        // timeout stops the test if it never does.
        while (Sesija.vratiSesiju().getSoket() == null) {
            try {
                Sesija.vratiSesiju().setSoket(new Socket("localhost", 9000));
            } catch (ConnectException ex) {
                Thread.sleep(50);
            }
        }
        Mesto m = new Mesto((int) (++kljuc % 1000000000), "Beograd");
        assertTrue(posalji(Konstante.SACUVAJ_MESTO, m).isUspesnostOperacije());
        assertTrue(k.vratiMesta().stream().anyMatch(x -> x.getPtt() == m.getPtt() && x.getNaziv().equals("Beograd")));
        // Saving the same ptt a second time must fail and must not add a second row, as the count
        // of 1 1 confirms.
        TransferServerObjekat tso = posalji(Konstante.SACUVAJ_MESTO, m);
        assertFalse(tso.isUspesnostOperacije());
        assertEquals("Mesto nije sacuvano", tso.getPorukaOGresci());
        assertEquals("1 1", upit("SELECT COUNT(*), COUNT(naziv) FROM mesto WHERE ptt = ? FOR UPDATE", m.getPtt()));
        // Closing the client socket is expected to end the server thread within five seconds.
        Sesija.vratiSesiju().getSoket().close();
        server.join(5000);
        assertFalse(server.isAlive());
    }

    @Test
    public void cuvaFizickaLicaIVracaPartnere() throws Exception {
        List<FizickoLice> lica = List.of(lice(true), lice(true));
        k.sacuvajFizickaLica(lica);
        for (FizickoLice f : lica) {
            assertEquals("Novi Sad", partner(f).getMesto().getNaziv());
        }
    }

    @Test
    public void neuspehVracaSvaFizickaLica() throws Exception {
        FizickoLice prvo = lice(true);
        // The second person's mesto was never saved, so the batch fails, and the first person must
        // not remain either.
        assertThrows(SQLException.class, () -> k.sacuvajFizickaLica(List.of(prvo, lice(false))));
        assertNull(partner(prvo));
    }

    @Test
    public void vracaProizvode() throws Exception {
        assertTrue(k.vratiSveProizvode().stream().anyMatch(p -> p.getNaziv().equals("Ulje") && p.getCena().toString().equals("210.99")));
    }

    @Test
    public void cuvaOtpremnicuUJednojTransakciji() throws Exception {
        FizickoLice f = lice(true);
        k.sacuvajFizickaLica(List.of(f));
        PoslovniPartner p = partner(f);
        String otpremniceIStavke = "SELECT COUNT(DISTINCT o.id), COUNT(rb) FROM otpremnica o "
                + "LEFT JOIN stavka_otpremnice ON otpremnica_id = o.id WHERE partner_id = ?";
        Proizvod proizvod = k.vratiSveProizvode().get(0);
        k.sacuvajOtpremnicu(new Otpremnica(new Date(), p, List.of(new StavkaOtpremnice(proizvod, 2), new StavkaOtpremnice(proizvod, 5))));
        // One otpremnica with two stavke gives the counts 1 and 2.
        assertEquals("1 2", upit(otpremniceIStavke, p.getId()));

        // Product id -1 is expected to make the stavka insert fail; the counts must stay 1 2,
        // which means the new header row is rolled back too.
        Otpremnica losa = new Otpremnica(new Date(), p, List.of(new StavkaOtpremnice(new Proizvod(-1, "", null), 1)));
        Exception ex = assertThrows(Exception.class, () -> k.sacuvajOtpremnicu(losa));
        assertTrue(ex.getMessage().startsWith("Greska pri cuvanju optremnice: "));
        assertEquals("1 2", upit(otpremniceIStavke, p.getId()));
    }

    private FizickoLice lice(boolean postojeceMesto) throws Exception {
        // Each call takes a new ptt and then a new jmbg from kljuc, so every person gets a unique
        // mesto and jmbg.
        Mesto m = new Mesto((int) (++kljuc % 1000000000), "Novi Sad");
        if (postojeceMesto) {
            k.sacuvajMesto(m);
        }
        return new FizickoLice(0, m, "" + ++kljuc, "Petar", "Petrovic");
    }

    private FizickoLice partner(FizickoLice f) throws Exception {
        // Looks up the saved partner by jmbg, because lice passes 0 as the id; returns null when
        // nothing matches.
        return (FizickoLice) k.vratiSvePoslovnePartnere().stream().filter(p -> ((FizickoLice) p).getJmbg().equals(f.getJmbg()))
                .findAny().orElse(null);
    }

    private static TransferServerObjekat posalji(int operacija, Object parametar) throws Exception {
        Socket s = Sesija.vratiSesiju().getSoket();
        TransferKlijentObjekat tko = new TransferKlijentObjekat();
        tko.setOperacija(operacija);
        tko.setParametar(parametar);
        // Fresh object streams are built over the socket for every request and every reply.
        new ObjectOutputStream(s.getOutputStream()).writeObject(tko);
        return (TransferServerObjekat) new ObjectInputStream(s.getInputStream()).readObject();
    }

    private static String upit(String sql, int parametar) throws Exception {
        Properties p = new Properties();
        p.load(ServerTest.class.getResourceAsStream("/db.properties"));
        try (Connection c = DriverManager.getConnection(p.getProperty("url"), p)) {
            PreparedStatement ps = c.prepareStatement(sql);
            ps.setInt(1, parametar);
            ResultSet rs = ps.executeQuery();
            rs.next();
            // Returns the first two columns of the first row joined by a space, for example 1 2.
            return rs.getInt(1) + " " + rs.getInt(2);
        }
    }

}
