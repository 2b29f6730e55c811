/*
 * Wraps one JDBC connection and maps rows of the mesto, poslovni_partner, proizvod, otpremnica and
 * stavka_otpremnice tables to and from the domen classes. Callers load the driver, open the
 * connection, run any number of save or read methods, then commit or roll back and close. Every
 * method works on the single stored connection, so it must be opened first. Auto-commit is off, so
 * inserts stay pending until commitTransakcije runs, and rollbackTransakcije discards all of them
 * together.
 */
package db;

import domen.*;

import java.sql.*;
import java.util.*;

public class DbKomunikacija {

    /**
     * Set only by uspostaviKonekciju; until then every other method fails with a
     * NullPointerException.
     */
    private Connection konekcija;

    public void ucitajDriver() throws Exception {
        Class.forName("org.mariadb.jdbc.Driver");
    }

    public void uspostaviKonekciju() throws Exception {
        Properties p = new Properties();
        // The url and the other connection settings come from db.properties on the classpath, and
        // the whole Properties object is passed to the driver, so credentials can sit in the same
        // file.
        p.load(DbKomunikacija.class.getResourceAsStream("/db.properties"));
        konekcija = DriverManager.getConnection(p.getProperty("url"), p);
        // With auto-commit off, a failed call can be undone by rollbackTransakcije, along with
        // earlier inserts in the same transaction.
        konekcija.setAutoCommit(false);
    }

    public void commitTransakcije() throws Exception {
        konekcija.commit();
    }

    public void rollbackTransakcije() throws Exception {
        konekcija.rollback();
    }

    public void zatvoriKonekciju() throws Exception {
        konekcija.close();
    }

    public void sacuvajMesto(Mesto mesto) throws Exception {
        PreparedStatement ps = konekcija.prepareStatement("INSERT INTO mesto (ptt, naziv) VALUES (?, ?)");
        ps.setInt(1, mesto.getPtt());
        ps.setString(2, mesto.getNaziv());
        ps.executeUpdate();
    }

    public List<Mesto> vratiMesta() throws Exception {
        List<Mesto> lista = new ArrayList<>();
        ResultSet rs = konekcija.createStatement().executeQuery("SELECT * FROM mesto");
        while (rs.next()) {
            lista.add(new Mesto(rs.getInt("ptt"), rs.getString("naziv")));
        }
        return lista;
    }

    public void sacuvajFizickoLice(FizickoLice f) throws Exception {
        PreparedStatement ps = konekcija.prepareStatement("INSERT INTO poslovni_partner (jmbg, ime, prezime, ptt) VALUES (?, ?, ?, ?)");
        ps.setString(1, f.getJmbg());
        ps.setString(2, f.getIme());
        ps.setString(3, f.getPrezime());
        ps.setInt(4, f.getMesto().getPtt());
        ps.executeUpdate();
    }

    public List<PoslovniPartner> vratiPartnere() throws Exception {
        List<PoslovniPartner> lista = new ArrayList<>();
        // This is an inner join on ptt, so a partner whose ptt has no mesto row is left out, and
        // every row is built as a FizickoLice.
        ResultSet rs = konekcija.createStatement().executeQuery("SELECT * FROM poslovni_partner JOIN mesto USING (ptt)");
        while (rs.next()) {
            Mesto m = new Mesto(rs.getInt("ptt"), rs.getString("naziv"));
            lista.add(new FizickoLice(rs.getInt("id"), m, rs.getString("jmbg"), rs.getString("ime"), rs.getString("prezime")));
        }
        return lista;
    }

    public List<Proizvod> vratiSveProizvode() throws Exception {
        List<Proizvod> lista = new ArrayList<>();
        ResultSet rs = konekcija.createStatement().executeQuery("SELECT * FROM proizvod");
        while (rs.next()) {
            lista.add(new Proizvod(rs.getInt("id"), rs.getString("naziv"), rs.getBigDecimal("cena")));
        }
        return lista;
    }

    public void sacuvajOtpremnicu(Otpremnica o) throws Exception {
        PreparedStatement ps = konekcija.prepareStatement("INSERT INTO otpremnica (datum, partner_id) VALUES (?, ?)",
                Statement.RETURN_GENERATED_KEYS);
        ps.setDate(1, new java.sql.Date(o.getDatum().getTime()));
        ps.setInt(2, o.getPartner().getId());
        ps.executeUpdate();
        // The generated otpremnica id links each stavka row to its header.
        ResultSet rs = ps.getGeneratedKeys();
        rs.next();
        int id = rs.getInt(1);

        PreparedStatement psStavka = konekcija.prepareStatement("INSERT INTO stavka_otpremnice (otpremnica_id, rb, proizvod_id, kolicina) VALUES (?, ?, ?, ?)");
        // Item numbers rb start at 1 and follow list order, so two items get 1 and 2.
        int rb = 0;
        for (StavkaOtpremnice s : o.getStavke()) {
            psStavka.setInt(1, id);
            psStavka.setInt(2, ++rb);
            psStavka.setInt(3, s.getProizvod().getId());
            psStavka.setInt(4, s.getKolicina());
            psStavka.executeUpdate();
        }
    }

}
