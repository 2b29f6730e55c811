DROP DATABASE IF EXISTS prodaja;
CREATE DATABASE prodaja;
DROP USER IF EXISTS 'prodaja'@'localhost';
CREATE USER 'prodaja'@'localhost' IDENTIFIED BY 'prodaja123';
GRANT ALL ON prodaja.* TO 'prodaja'@'localhost';
USE prodaja;

CREATE TABLE mesto (ptt INT PRIMARY KEY, naziv VARCHAR(50) NOT NULL);
CREATE TABLE poslovni_partner (id INT AUTO_INCREMENT PRIMARY KEY, jmbg VARCHAR(13) UNIQUE, ime VARCHAR(50),
    prezime VARCHAR(50), ptt INT NOT NULL, FOREIGN KEY (ptt) REFERENCES mesto (ptt));
CREATE TABLE proizvod (id INT AUTO_INCREMENT PRIMARY KEY, naziv VARCHAR(50), cena DECIMAL(10, 2));
INSERT INTO proizvod (naziv, cena) VALUES ('Ulje', 210.99);
CREATE TABLE otpremnica (id INT AUTO_INCREMENT PRIMARY KEY, datum DATE, partner_id INT,
    FOREIGN KEY (partner_id) REFERENCES poslovni_partner (id));
CREATE TABLE stavka_otpremnice (otpremnica_id INT, rb INT, proizvod_id INT, kolicina INT, PRIMARY KEY (otpremnica_id, rb),
    FOREIGN KEY (otpremnica_id) REFERENCES otpremnica (id), FOREIGN KEY (proizvod_id) REFERENCES proizvod (id));
