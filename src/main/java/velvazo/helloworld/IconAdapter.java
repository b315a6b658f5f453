package velvazo.helloworld;

/**
 * The type of CurrencyConvActivity's two spinner adapter fields, which nothing assigns.
 */
public class IconAdapter {
}
