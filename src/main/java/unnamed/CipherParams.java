package unnamed;

/**
 * Constructor marker for BitslicedCipher and BitslicedCipher2; it carries nothing and is never read.
 */
public final class CipherParams {
}
