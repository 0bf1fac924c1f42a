package unnamed;

/**
 * One pass of a bit-sliced transform over the zzbz state its implementation holds. The arrays are
 * passed through unread; all input and output is in the state's fields.
 */
public interface BlockTransform {
	void processBlock(byte[] input, byte[] output);
}
