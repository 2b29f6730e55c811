/*
 * An empty public class with no fields and no methods.
 */
package kontekst;

public class Kontekst {

}
