/*
 * Runs one long, fixed pass of bitwise AND, OR, XOR and complement operations over the
 * integer-valued fields of a single state object. It reads and writes those fields in place
 * instead of returning a value. The constructors only capture that object; processBlock then runs
 * straight-line statements with no loops, branches or calls, and each statement assigns one field
 * from others. Some fields collect results through repeated XOR and carry over from one call to
 * the next, while others are overwritten and reread many times within a call as scratch values.
 * Because of that reuse, the statement order is the data flow: each line sees exactly the values
 * left by the lines above it, and a second call starts from whatever the first one left.
 */
package unnamed;

import com.google.android.gms.internal.zzbz;

/**
 * All mutable data lives in the object referenced by state, so two instances built on the same
 * object read and write the same fields, and each one sees the other's updates.
 */
public final class BitslicedCipher2
implements BlockTransform {
	/**
	 * Assigned only in the private constructor and not reassigned in this class; processBlock
	 * changes the fields of the referenced object, not the reference, so every holder of that
	 * object observes the results of each call.
	 */
	private zzbz state;

    /**
     * The reference is stored as given, with no null check; a null here only surfaces later, as a
     * NullPointerException at the first field access in processBlock.
     */
    private BitslicedCipher2(zzbz state) {
    	this.state = state;
    }

	/**
	 * Only the state is kept. The params argument is not read by this constructor.
	 */
	public BitslicedCipher2(zzbz state, CipherParams params) {
		// Delegating to the private constructor keeps the single assignment of state in one place.
		this(state);
	}

    /**
     * Every statement has the form x = y op z, x op= y or x = ~y, with op one of AND, OR or XOR,
     * so its result is written into fields of state rather than returned. The idiom x & ~y keeps
     * the bits of x that are clear in y; for example, 1100 & ~1010 gives 0100. Since many fields
     * are overwritten and then reread, reordering, merging or dropping any line changes later
     * results, even where two lines look identical.
     */
    @Override
	public final void processBlock(byte[] input, byte[] output) {
		// b is built in four steps: A & ao, XOR bJ, OR Q, then clear the bits that are set in bu.
		// With single bits A=1, ao=1, bJ=0, Q=0 and bu=0 it ends at 1; setting bu=1 forces it to 0
		// whatever the other inputs are.
		this.state.b = this.state.A & this.state.ao;
		this.state.b ^= this.state.bJ;
		this.state.b |= this.state.Q;
		this.state.b &= ~this.state.bu;
		this.state.cv = this.state.A & ~this.state.e;
		this.state.cv ^= this.state.Y;
		this.state.bO ^= this.state.cv;
		this.state.b ^= this.state.bO;
		// cz masks itself: the new cz has a bit set only where A is 1 and the previous cz was 0,
		// before cC is mixed in.
		this.state.cz = this.state.A & ~this.state.cz;
		this.state.cz ^= this.state.cC;
		this.state.bI ^= this.state.cz;
		// cs absorbs bI here, and bI is replaced at 35 by a scratch value, so this line has to run
		// first or cs would take the new bI.
		this.state.cs ^= this.state.bI;
		// A & ~e is computed again instead of being reused from 27, because cv was already changed
		// by the XOR at 28.
		this.state.bI = this.state.A & ~this.state.e;
		this.state.bI ^= this.state.ao;
		this.state.aW ^= this.state.bI;
		this.state.bS ^= this.state.aW;
		// The old aW was folded into bS at 38 before it is replaced here by A & ~Y.
		this.state.aW = this.state.A & ~this.state.Y;
		this.state.S ^= this.state.aW;
		this.state.am ^= this.state.S;
		// bJ was read at 24 before being narrowed here; from now on it is (old bJ & A) ^ cy, which
		// feeds cm, and it is then masked by Q and XORed with at.
		this.state.bJ &= this.state.A;
		this.state.bJ ^= this.state.cy;
		this.state.cm ^= this.state.bJ;
		this.state.bJ &= this.state.Q;
		this.state.bJ ^= this.state.at;
		// Two steps: XOR A into cE, then keep only those bits of Q where the sum is 0. With Q=1,
		// A=1 and old cE=1 the XOR gives 0, so cE becomes 1 before bx is mixed in.
		this.state.cE ^= this.state.A;
		this.state.cE = this.state.Q & ~this.state.cE;
		this.state.cE ^= this.state.bx;
		this.state.cE |= this.state.bu;
		this.state.cE ^= this.state.cm;
		// by, aX, aE and f form a chain in which each absorbs the previous one, so a bit changed
		// in bs here propagates through all four and ends in f at 55.
		this.state.by ^= this.state.bs;
		this.state.aX ^= this.state.by;
		this.state.aE ^= this.state.aX;
		this.state.f ^= this.state.aE;
		// From here aE, aX, by, bs and cm are rebuilt from the new f, v and L. by = (v | f) & ~v
		// reduces to f & ~v; for example, f=1 and v=0 gives by=1.
		this.state.aE = this.state.v | this.state.f;
		this.state.aX = this.state.L | this.state.aE;
		this.state.by = this.state.aE & ~this.state.v;
		// After these two lines aE holds ((v | f) & ~L) ^ f. With v=0, f=1 and L=0 that is 1 ^ 1 =
		// 0; with L=1 it is 0 ^ 1 = 1.
		this.state.aE &= ~this.state.L;
		this.state.aE ^= this.state.f;
		this.state.bs = this.state.f & this.state.v;
		// cm = (L | bs) ^ by, where by is still f & ~v from 58; this is the value cj absorbs at
		// 64.
		this.state.cm = this.state.L | this.state.bs;
		this.state.cm ^= this.state.by;
		this.state.cj ^= this.state.cm;
		// The OR followed by XOR leaves L & ~bs, since the bits of bs appear in both operands and
		// cancel. For example, L=1010 and bs=0110 gives 1110 ^ 0110 = 1000.
		this.state.by = this.state.L | this.state.bs;
		this.state.by ^= this.state.bs;
		this.state.bx = this.state.bs & ~this.state.L;
		// at is taken with the D read now; D is replaced at 918, so this line would give a
		// different at if it were moved below that point.
		this.state.at = this.state.L | this.state.bs;
		this.state.at &= this.state.D;
		this.state.cy = this.state.bs & ~this.state.L;
		this.state.cy ^= this.state.bs;
		this.state.cy = this.state.D & ~this.state.cy;
		this.state.bs = this.state.bY & ~this.state.f;
		this.state.X ^= this.state.bs;
		this.state.X |= this.state.br;
		this.state.S = this.state.H & ~this.state.bs;
		this.state.S ^= this.state.bs;
		this.state.S &= ~this.state.br;
		// aW is recomputed at 82 with the same expression because the XOR at 80 changed it after
		// its first use.
		this.state.aW = this.state.H & ~this.state.bs;
		this.state.aW ^= this.state.f;
		this.state.X ^= this.state.aW;
		this.state.aW = this.state.H & ~this.state.bs;
		// Since bs is bY & ~f at this point, f | bs equals f | bY.
		this.state.bI = this.state.f | this.state.bs;
		this.state.ao = this.state.bI & ~this.state.br;
		this.state.C ^= this.state.bI;
		this.state.cz = this.state.bI ^ this.state.H;
		this.state.bI &= this.state.H;
		this.state.bI ^= this.state.bs;
		this.state.cC = this.state.bI & ~this.state.br;
		this.state.bO = this.state.H & ~this.state.f;
		this.state.cv = this.state.br | this.state.bO;
		this.state.cv ^= this.state.cz;
		this.state.cv |= this.state.Z;
		// cz is reused as f ^ v; the earlier cz from 86 was consumed at 92.
		this.state.cz = this.state.f ^ this.state.v;
		this.state.aa = this.state.cz & ~this.state.L;
		this.state.aa ^= this.state.f;
		this.state.ck = this.state.D & ~this.state.cz;
		this.state.ck ^= this.state.aE;
		// ck keeps the bits of aG that are clear in (D & ~cz) ^ aE, so any bit set in that
		// expression removes the matching bit of aG.
		this.state.ck = this.state.aG & ~this.state.ck;
		this.state.aX ^= this.state.cz;
		this.state.aX = this.state.D & ~this.state.aX;
		this.state.aX ^= this.state.aa;
		// aa is rebuilt from the same cz & ~L, but with v instead of f, because the version from
		// 95 and 96 was consumed at 102.
		this.state.aa = this.state.cz & ~this.state.L;
		this.state.aa ^= this.state.v;
		this.state.aE = this.state.D & ~this.state.aa;
		this.state.aE ^= this.state.f;
		this.state.aE &= this.state.aG;
		this.state.aE ^= this.state.cj;
		this.state.aa = this.state.D & ~this.state.aa;
		this.state.aa ^= this.state.by;
		this.state.aa = this.state.aG & ~this.state.aa;
		this.state.by = this.state.D & ~this.state.cz;
		this.state.by ^= this.state.cm;
		this.state.by &= this.state.aG;
		this.state.by ^= this.state.aX;
		this.state.aX = this.state.br | this.state.by;
		this.state.by &= this.state.br;
		this.state.bx ^= this.state.cz;
		this.state.cy ^= this.state.bx;
		this.state.ck ^= this.state.cy;
		this.state.cy = this.state.br | this.state.ck;
		this.state.cy ^= this.state.aE;
		this.state.be ^= this.state.cy;
		this.state.cy = this.state.aP ^ this.state.be;
		this.state.ck &= this.state.br;
		this.state.ck ^= this.state.aE;
		this.state.ci ^= this.state.ck;
		this.state.bp &= this.state.ci;
		this.state.bp ^= this.state.bB;
		this.state.P ^= this.state.bp;
		// g and cr are both M & ~ci, while bB and ag are both M & ci; they are kept as separate
		// fields because each one is changed differently later on.
		this.state.bp = this.state.ci ^ this.state.M;
		this.state.bB = this.state.M & this.state.ci;
		// g masks ci with its own earlier value; only after that result reaches aG at 135 is g
		// reset to M & ~ci at 136.
		this.state.g = this.state.ci & ~this.state.g;
		this.state.g ^= this.state.cr;
		this.state.aG ^= this.state.g;
		this.state.g = this.state.M & ~this.state.ci;
		this.state.cr = this.state.M & ~this.state.ci;
		this.state.ag = this.state.ci & ~this.state.ag;
		this.state.ag ^= this.state.cq;
		this.state.F ^= this.state.ag;
		this.state.ag = this.state.M & this.state.ci;
		// aF keeps its old bits only where ci is 0, before cq and bY are mixed in.
		this.state.aF &= ~this.state.ci;
		this.state.aF ^= this.state.cq;
		this.state.aF ^= this.state.bY;
		this.state.at ^= this.state.bx;
		this.state.aa ^= this.state.at;
		this.state.aX ^= this.state.aa;
		this.state.I ^= this.state.aX;
		this.state.bS &= this.state.I;
		this.state.bS ^= this.state.aq;
		this.state.cf ^= this.state.bS;
		this.state.cs &= this.state.I;
		this.state.cs ^= this.state.cE;
		this.state.h ^= this.state.cs;
		this.state.am = this.state.I & ~this.state.am;
		this.state.am ^= this.state.aw;
		this.state.V ^= this.state.am;
		// The four identical products V & F start out equal, but am, aw, cs and cE then change
		// separately at 410, 363, 382 and 350, so they cannot share one field.
		this.state.am = this.state.V & this.state.F;
		this.state.aw = this.state.V & this.state.F;
		this.state.cs = this.state.V & this.state.F;
		this.state.cE = this.state.V & this.state.F;
		this.state.bJ = this.state.I & ~this.state.bJ;
		this.state.bJ ^= this.state.b;
		this.state.v ^= this.state.bJ;
		this.state.bJ = this.state.aG | this.state.v;
		this.state.by ^= this.state.aa;
		this.state.bT ^= this.state.by;
		// From here bT gates many fields in a repeated pattern: the field is masked by bT or by
		// ~bT, XORed with another field, and then combined with c through OR or AND.
		this.state.bk &= this.state.bT;
		this.state.bk ^= this.state.cp;
		this.state.ai &= this.state.bT;
		this.state.ai ^= this.state.aT;
		this.state.ai &= ~this.state.c;
		this.state.ai ^= this.state.bk;
		this.state.bk = this.state.bT & ~this.state.aD;
		this.state.bk ^= this.state.ct;
		this.state.bk |= this.state.c;
		this.state.ct = this.state.bT & ~this.state.bM;
		this.state.ct ^= this.state.t;
		this.state.ct |= this.state.c;
		this.state.aQ = this.state.bT & ~this.state.aQ;
		this.state.aQ ^= this.state.bM;
		this.state.aQ &= this.state.c;
		this.state.ae &= this.state.bT;
		this.state.ae ^= this.state.O;
		this.state.cp |= this.state.bT;
		this.state.cp ^= this.state.aD;
		this.state.bk ^= this.state.cp;
		this.state.aQ ^= this.state.cp;
		this.state.aY ^= this.state.bT;
		this.state.ct ^= this.state.aY;
		this.state.cl &= this.state.bT;
		this.state.cl ^= this.state.aT;
		this.state.cl |= this.state.c;
		this.state.cl ^= this.state.ae;
		this.state.ae = this.state.t & ~this.state.bT;
		this.state.ae |= this.state.c;
		this.state.aT = this.state.bT & ~this.state.aT;
		this.state.aT ^= this.state.aR;
		this.state.ae ^= this.state.aT;
		this.state.aT = this.state.bT & ~this.state.y;
		this.state.aT ^= this.state.au;
		this.state.aT &= ~this.state.c;
		this.state.t ^= this.state.bT;
		this.state.aT ^= this.state.t;
		this.state.bG = this.state.bT & ~this.state.bG;
		this.state.bG ^= this.state.cc;
		this.state.bG |= this.state.c;
		this.state.cB &= this.state.bT;
		this.state.cB ^= this.state.cD;
		this.state.bG ^= this.state.cB;
		// cB and cD both start as H & ~f; the earlier cB was consumed at 210.
		this.state.cB = this.state.H & ~this.state.f;
		this.state.cD = this.state.H & ~this.state.f;
		this.state.cD ^= this.state.bs;
		this.state.cD &= ~this.state.br;
		// cc first holds bY | f for t, au and bs, which all start from H & ~cc, and is then
		// replaced at 221 by bY & f.
		this.state.cc = this.state.bY | this.state.f;
		this.state.t = this.state.H & ~this.state.cc;
		this.state.au = this.state.H & ~this.state.cc;
		this.state.au ^= this.state.bs;
		this.state.bs = this.state.H & ~this.state.cc;
		this.state.bs ^= this.state.cc;
		this.state.cc = this.state.bY & this.state.f;
		this.state.aR = this.state.f & ~this.state.bY;
		this.state.cD ^= this.state.aR;
		this.state.cD |= this.state.Z;
		this.state.cD ^= this.state.X;
		this.state.X = this.state.H & ~this.state.aR;
		this.state.X ^= this.state.aR;
		this.state.X = this.state.br & ~this.state.X;
		this.state.X ^= this.state.bO;
		this.state.X |= this.state.Z;
		this.state.bO = this.state.f & ~this.state.aR;
		this.state.aY = this.state.br | this.state.bO;
		this.state.aN ^= this.state.bO;
		this.state.cv ^= this.state.aN;
		// (H & aR) ^ aR leaves aR & ~H; for example, H=1100 and aR=1010 gives 1000 ^ 1010 = 0010.
		this.state.aN = this.state.H & this.state.aR;
		this.state.aN ^= this.state.aR;
		this.state.cp = this.state.aN & this.state.br;
		this.state.cp ^= this.state.bO;
		this.state.cp |= this.state.Z;
		this.state.ao ^= this.state.aN;
		this.state.ao |= this.state.Z;
		this.state.bO = this.state.br | this.state.aN;
		this.state.bO ^= this.state.bI;
		this.state.cp ^= this.state.bO;
		this.state.aY ^= this.state.aN;
		this.state.aY &= ~this.state.Z;
		this.state.aN = this.state.bY ^ this.state.f;
		this.state.aW ^= this.state.aN;
		this.state.aW &= ~this.state.br;
		this.state.aW ^= this.state.bs;
		this.state.aY ^= this.state.aW;
		// aY keeps the bits of bt where the combination built above is 0, then absorbs cp, and the
		// result is folded into bF at 254.
		this.state.aY = this.state.bt & ~this.state.aY;
		this.state.aY ^= this.state.cp;
		this.state.bF ^= this.state.aY;
		this.state.aY = this.state.A & this.state.bF;
		this.state.aY &= ~this.state.I;
		this.state.aY |= this.state.bb;
		this.state.cp = this.state.k ^ this.state.bF;
		this.state.aW = this.state.A & this.state.cp;
		this.state.bs = this.state.cp ^ this.state.A;
		this.state.bO = this.state.k & ~this.state.bF;
		this.state.bI = this.state.A & this.state.bO;
		this.state.bI ^= this.state.k;
		this.state.aD = this.state.bI | this.state.I;
		this.state.aD ^= this.state.k;
		this.state.aD |= this.state.bb;
		this.state.bM = this.state.A & this.state.bO;
		this.state.by = this.state.I & ~this.state.bM;
		this.state.by ^= this.state.k;
		this.state.aa = this.state.I & ~this.state.bM;
		this.state.aa ^= this.state.cp;
		this.state.bM &= this.state.I;
		this.state.bM ^= this.state.A;
		this.state.bM &= ~this.state.bb;
		this.state.bM ^= this.state.aa;
		this.state.aa = this.state.A & ~this.state.bO;
		this.state.aa ^= this.state.bF;
		// (A & ~bF) ^ bF equals A | bF, because the two operands share no bits.
		this.state.b = this.state.A & ~this.state.bF;
		this.state.b ^= this.state.bF;
		this.state.bS = this.state.b & ~this.state.I;
		this.state.bS ^= this.state.A;
		this.state.bS |= this.state.bb;
		this.state.b &= ~this.state.I;
		this.state.ct = this.state.bF & ~this.state.ct;
		this.state.ct ^= this.state.aQ;
		this.state.L ^= this.state.ct;
		this.state.ct = this.state.h ^ this.state.L;
		this.state.aQ = this.state.h & this.state.L;
		this.state.aq = this.state.L & ~this.state.aQ;
		this.state.aX = this.state.L & ~this.state.h;
		this.state.at = this.state.h | this.state.L;
		this.state.bx = this.state.at & ~this.state.L;
		this.state.cq = this.state.h & ~this.state.L;
		this.state.cl = this.state.bF & ~this.state.cl;
		this.state.cl ^= this.state.bk;
		this.state.aL ^= this.state.cl;
		// cl becomes bF & k & A, then absorbs bO and is masked by I.
		this.state.cl = this.state.bF & this.state.k;
		this.state.cl &= this.state.A;
		this.state.cl ^= this.state.bO;
		this.state.cl &= this.state.I;
		this.state.bk = this.state.k | this.state.bF;
		this.state.ck = this.state.A & ~this.state.bk;
		this.state.ck ^= this.state.bO;
		this.state.ck &= ~this.state.I;
		this.state.bO = this.state.bk ^ this.state.A;
		this.state.cl ^= this.state.bO;
		this.state.aD ^= this.state.cl;
		this.state.aW ^= this.state.bk;
		this.state.aW |= this.state.I;
		this.state.aW ^= this.state.bI;
		this.state.ai = this.state.bF & ~this.state.ai;
		this.state.ai ^= this.state.bG;
		this.state.ap ^= this.state.ai;
		this.state.ai = this.state.A & ~this.state.bF;
		this.state.ai = this.state.I & ~this.state.ai;
		this.state.bG = this.state.A & this.state.bF;
		this.state.bG ^= this.state.cp;
		this.state.bG |= this.state.I;
		this.state.bG ^= this.state.k;
		this.state.bG &= ~this.state.bb;
		this.state.bG ^= this.state.aW;
		this.state.bG = this.state.c & ~this.state.bG;
		this.state.bG ^= this.state.aD;
		this.state.bE ^= this.state.bG;
		this.state.aT = this.state.bF & ~this.state.aT;
		this.state.aT ^= this.state.ae;
		this.state.p ^= this.state.aT;
		this.state.aT = this.state.bF & ~this.state.k;
		// Since aT is bF & ~k, bF & ~aT reduces to bF & k before I, bb, by and c are applied.
		this.state.ae = this.state.bF & ~this.state.aT;
		this.state.ae = this.state.I & ~this.state.ae;
		this.state.ae |= this.state.bb;
		this.state.ae ^= this.state.by;
		this.state.ae = this.state.c & ~this.state.ae;
		this.state.b ^= this.state.aT;
		this.state.b |= this.state.bb;
		this.state.b ^= this.state.ck;
		this.state.b &= this.state.c;
		this.state.b ^= this.state.bM;
		this.state.N ^= this.state.b;
		this.state.b = this.state.N & this.state.F;
		this.state.bM = this.state.V & this.state.b;
		this.state.bM ^= this.state.N;
		this.state.bM = this.state.aL & ~this.state.bM;
		this.state.ck = this.state.V & this.state.b;
		this.state.by = this.state.V & ~this.state.N;
		this.state.by ^= this.state.F;
		this.state.by |= this.state.aL;
		// aD = h & ~(N & h) reduces to h & ~N.
		this.state.bG = this.state.N & this.state.h;
		this.state.aD = this.state.h & ~this.state.bG;
		this.state.cE ^= this.state.N;
		this.state.aW = this.state.V & ~this.state.N;
		this.state.cp = this.state.N & ~this.state.h;
		this.state.cl = this.state.F ^ this.state.N;
		this.state.bO = this.state.V & ~this.state.cl;
		this.state.bO ^= this.state.F;
		this.state.bO &= this.state.aL;
		this.state.bO ^= this.state.N;
		this.state.aE = this.state.V & ~this.state.cl;
		this.state.aE ^= this.state.b;
		this.state.aE &= ~this.state.aL;
		this.state.cz = this.state.V & this.state.cl;
		this.state.cm = this.state.V & this.state.cl;
		this.state.aw ^= this.state.cl;
		this.state.aw &= ~this.state.aL;
		this.state.cj = this.state.V & ~this.state.cl;
		this.state.cu = this.state.N & this.state.p;
		this.state.cA = this.state.F | this.state.N;
		this.state.aW ^= this.state.cA;
		this.state.bh = this.state.aW | this.state.aL;
		this.state.bh ^= this.state.cm;
		this.state.bM ^= this.state.aW;
		this.state.cA = this.state.V & ~this.state.cA;
		this.state.cA ^= this.state.b;
		this.state.aw ^= this.state.cA;
		this.state.cA &= this.state.aL;
		this.state.b = this.state.h & ~this.state.N;
		this.state.aW = this.state.F & ~this.state.N;
		this.state.cz ^= this.state.aW;
		this.state.by ^= this.state.cz;
		this.state.cz = this.state.aW | this.state.aL;
		this.state.cw = this.state.V & ~this.state.aW;
		this.state.cs ^= this.state.aW;
		this.state.aV = this.state.cs & ~this.state.aL;
		this.state.aV ^= this.state.cE;
		this.state.cs &= ~this.state.aL;
		this.state.cs ^= this.state.F;
		this.state.aW |= this.state.N;
		this.state.ch = this.state.V & this.state.aW;
		this.state.ch &= ~this.state.aL;
		this.state.cj ^= this.state.aW;
		this.state.cj &= this.state.aL;
		this.state.cj ^= this.state.cm;
		this.state.cm = this.state.V & this.state.aW;
		this.state.cm ^= this.state.aW;
		this.state.cm &= ~this.state.aL;
		this.state.cm ^= this.state.cE;
		// aW = (N | h) & ~h reduces to N & ~h, which is then ORed with p into bj.
		this.state.cE = this.state.N | this.state.h;
		this.state.aW = this.state.cE & ~this.state.h;
		this.state.bj = this.state.p | this.state.aW;
		this.state.bZ = this.state.N & ~this.state.F;
		this.state.ck ^= this.state.bZ;
		this.state.cA ^= this.state.ck;
		this.state.ck &= ~this.state.aL;
		this.state.ck ^= this.state.N;
		this.state.cw ^= this.state.bZ;
		this.state.cz ^= this.state.cw;
		this.state.cw = this.state.V & this.state.bZ;
		this.state.cw ^= this.state.cl;
		this.state.ch ^= this.state.cw;
		this.state.am ^= this.state.bZ;
		this.state.cw = this.state.am & ~this.state.aL;
		this.state.cw ^= this.state.bZ;
		this.state.am &= ~this.state.aL;
		this.state.am ^= this.state.V;
		this.state.bZ = this.state.N ^ this.state.h;
		this.state.cl = this.state.A & this.state.aT;
		this.state.ai ^= this.state.cl;
		this.state.ai &= ~this.state.bb;
		this.state.cl = this.state.I & ~this.state.aT;
		this.state.cl ^= this.state.bs;
		this.state.ai ^= this.state.cl;
		this.state.ae ^= this.state.ai;
		this.state.ae ^= this.state.H;
		this.state.aT = this.state.A & ~this.state.aT;
		this.state.aT ^= this.state.bk;
		this.state.bk = this.state.I & ~this.state.aT;
		this.state.bk ^= this.state.aa;
		this.state.bS ^= this.state.bk;
		this.state.bS = this.state.c & ~this.state.bS;
		this.state.aT &= this.state.I;
		this.state.aT ^= this.state.bI;
		this.state.aY ^= this.state.aT;
		this.state.bS ^= this.state.aY;
		this.state.T ^= this.state.bS;
		this.state.bS = this.state.h & this.state.T;
		this.state.aY = this.state.h & this.state.T;
		this.state.bx = this.state.T & ~this.state.bx;
		this.state.t ^= this.state.aN;
		this.state.cC ^= this.state.t;
		this.state.cB ^= this.state.aN;
		this.state.S ^= this.state.cB;
		this.state.X ^= this.state.S;
		this.state.S = this.state.H & ~this.state.aN;
		this.state.S ^= this.state.bY;
		this.state.S &= ~this.state.Z;
		this.state.S ^= this.state.au;
		this.state.S = this.state.bt & ~this.state.S;
		this.state.S ^= this.state.X;
		this.state.u ^= this.state.S;
		// (e | u) & ~e leaves u & ~e; for example, e=1100 and u=1010 gives 1110 & 0011 = 0010.
		this.state.S = this.state.e | this.state.u;
		this.state.S &= ~this.state.e;
		this.state.X = this.state.K | this.state.S;
		this.state.X ^= this.state.e;
		// au, bY and cB are three copies of K | S that diverge at 466, 476 and 490.
		this.state.au = this.state.K | this.state.S;
		this.state.bY = this.state.K | this.state.S;
		this.state.cB = this.state.K | this.state.S;
		this.state.t = this.state.e & ~this.state.u;
		this.state.t &= ~this.state.K;
		this.state.t ^= this.state.S;
		this.state.t = this.state.bK & ~this.state.t;
		// S is u & e, so aT = e & ~S reduces to e & ~u; S is then reassigned to u & ~e at 465.
		this.state.S = this.state.u & this.state.e;
		this.state.aT = this.state.e & ~this.state.S;
		this.state.bI = this.state.K | this.state.aT;
		this.state.bI ^= this.state.S;
		this.state.S = this.state.u & ~this.state.e;
		this.state.au ^= this.state.S;
		this.state.au = this.state.bK & ~this.state.au;
		this.state.bk = this.state.S & ~this.state.K;
		this.state.bk = this.state.bK & ~this.state.bk;
		this.state.S &= ~this.state.K;
		this.state.S ^= this.state.aT;
		this.state.au ^= this.state.S;
		this.state.bk ^= this.state.S;
		this.state.S = this.state.bK & this.state.u;
		// aT now holds u ^ e, and both bY at 478 and X at 481 and 487 are built from that XOR.
		this.state.aT = this.state.u ^ this.state.e;
		this.state.bY ^= this.state.aT;
		this.state.S ^= this.state.bY;
		this.state.bY = this.state.bK & this.state.aT;
		this.state.bY ^= this.state.X;
		this.state.bY &= this.state.m;
		this.state.X = this.state.K | this.state.aT;
		this.state.X ^= this.state.u;
		this.state.t ^= this.state.X;
		this.state.bY ^= this.state.t;
		this.state.t = this.state.bu & ~this.state.bY;
		this.state.bY &= ~this.state.bu;
		this.state.X = this.state.K | this.state.aT;
		this.state.X ^= this.state.e;
		this.state.aa = this.state.bK & ~this.state.X;
		this.state.aa ^= this.state.cB;
		this.state.aa &= this.state.m;
		this.state.aa ^= this.state.au;
		this.state.t ^= this.state.aa;
		this.state.al ^= this.state.t;
		this.state.cw &= this.state.al;
		this.state.cw ^= this.state.ck;
		this.state.bM &= this.state.al;
		this.state.bM ^= this.state.cz;
		this.state.aV = this.state.al & ~this.state.aV;
		this.state.aV ^= this.state.cm;
		this.state.cs = this.state.al & ~this.state.cs;
		this.state.cs ^= this.state.ch;
		this.state.aE = this.state.al & ~this.state.aE;
		this.state.aE ^= this.state.aw;
		this.state.bh &= this.state.al;
		this.state.bh ^= this.state.cj;
		this.state.cA = this.state.al & ~this.state.cA;
		this.state.cA ^= this.state.by;
		this.state.am &= this.state.al;
		this.state.am ^= this.state.bO;
		this.state.bY ^= this.state.aa;
		this.state.ab ^= this.state.bY;
		this.state.X = this.state.bK & ~this.state.X;
		this.state.X ^= this.state.e;
		this.state.X = this.state.m & ~this.state.X;
		this.state.X ^= this.state.S;
		this.state.aT &= this.state.bK;
		this.state.aT ^= this.state.bI;
		this.state.aT &= this.state.m;
		this.state.aT ^= this.state.bk;
		this.state.bk = this.state.bu & ~this.state.aT;
		this.state.bk ^= this.state.X;
		// l absorbs bk, and the following lines combine l and P. (l & ~P) ^ P equals l | P; for
		// example, l=1100 and P=1010 gives 0100 ^ 1010 = 1110.
		this.state.l ^= this.state.bk;
		this.state.bk = this.state.l & ~this.state.P;
		this.state.bk ^= this.state.P;
		this.state.bI = this.state.l & this.state.P;
		// (l & P) ^ P leaves P & ~l; for example, l=1100 and P=1010 gives 1000 ^ 1010 = 0010.
		this.state.S = this.state.l & this.state.P;
		this.state.S ^= this.state.P;
		this.state.bY = this.state.S & ~this.state.bE;
		this.state.bY ^= this.state.bI;
		this.state.S &= ~this.state.bE;
		this.state.bI = this.state.l & ~this.state.P;
		this.state.aT &= ~this.state.bu;
		this.state.aT ^= this.state.X;
		this.state.aT ^= this.state.bt;
		// X is aT & ~aF, so aa = X | aF reduces to aT | aF.
		this.state.X = this.state.aT & ~this.state.aF;
		this.state.aa = this.state.X | this.state.aF;
		this.state.bO = this.state.aT | this.state.aF;
		this.state.by = this.state.ap | this.state.bO;
		this.state.cj = this.state.ap | this.state.bO;
		this.state.aw = this.state.aT ^ this.state.aF;
		this.state.ch = this.state.aF & this.state.aT;
		this.state.cm = this.state.aF & ~this.state.aT;
		this.state.cj ^= this.state.cm;
		// With cm = aF & ~aT from 543, aF & ~cm reduces to aF & aT.
		this.state.cz = this.state.aF & ~this.state.cm;
		this.state.ck = this.state.H & this.state.aN;
		this.state.ck ^= this.state.cc;
		this.state.bv ^= this.state.ck;
		this.state.bv &= ~this.state.Z;
		this.state.bv ^= this.state.cC;
		this.state.bv &= this.state.bt;
		this.state.bv ^= this.state.cD;
		// bC absorbs bv here, and many later lines, through 1011, read this updated bC.
		this.state.bC ^= this.state.bv;
		// bv is reused three times: here as a ^ bC for ca at 568, at 574 for the value folded into
		// r, and at 588 as P ^ bi.
		this.state.bv = this.state.a ^ this.state.bC;
		this.state.cD = this.state.K | this.state.bC;
		this.state.cC = this.state.bC & ~this.state.W;
		this.state.cC ^= this.state.bL;
		this.state.cC |= this.state.E;
		this.state.ck = this.state.ba & ~this.state.bC;
		this.state.ck ^= this.state.cF;
		this.state.ck |= this.state.E;
		this.state.ca = this.state.bC & ~this.state.ca;
		this.state.ca ^= this.state.d;
		this.state.cC ^= this.state.ca;
		this.state.ca = this.state.bC & this.state.o;
		this.state.ca ^= this.state.s;
		this.state.ca |= this.state.E;
		this.state.ca ^= this.state.bv;
		this.state.bL = this.state.bC & ~this.state.bL;
		this.state.bL ^= this.state.W;
		this.state.bL |= this.state.E;
		this.state.W = this.state.bC & this.state.ba;
		this.state.W ^= this.state.ba;
		this.state.bv = this.state.W & ~this.state.E;
		this.state.bv ^= this.state.W;
		this.state.bv |= this.state.M;
		this.state.W = this.state.bC & ~this.state.aP;
		this.state.s = this.state.be & this.state.W;
		this.state.d = this.state.W ^ this.state.be;
		this.state.d &= this.state.K;
		this.state.d &= ~this.state.cF;
		this.state.cc = this.state.W & this.state.K;
		this.state.cg = this.state.bC & ~this.state.cg;
		this.state.cg ^= this.state.bH;
		this.state.r ^= this.state.cg;
		this.state.bv ^= this.state.r;
		this.state.bi ^= this.state.bv;
		this.state.bv = this.state.P ^ this.state.bi;
		this.state.r = this.state.bv ^ this.state.l;
		this.state.r |= this.state.bE;
		// l & ~bv and bv share no bits, so bH becomes l | bv before the OR with bE.
		this.state.cg = this.state.l & ~this.state.bv;
		this.state.bH = this.state.l & ~this.state.bv;
		this.state.bH ^= this.state.bv;
		this.state.bH |= this.state.bE;
		this.state.t = this.state.bi & ~this.state.P;
		this.state.bI ^= this.state.t;
		this.state.bI &= this.state.bE;
		this.state.bI ^= this.state.bk;
		this.state.au = this.state.bi & ~this.state.t;
		this.state.au = this.state.l & ~this.state.au;
		this.state.au ^= this.state.t;
		this.state.au |= this.state.bE;
		this.state.cB = this.state.l & this.state.t;
		this.state.cB &= ~this.state.bE;
		this.state.ai = this.state.t & ~this.state.bE;
		this.state.ai ^= this.state.l;
		this.state.cl = this.state.t ^ this.state.l;
		this.state.bs = this.state.cl | this.state.bE;
		this.state.bs ^= this.state.bk;
		this.state.bk = this.state.l & ~this.state.t;
		this.state.bk ^= this.state.bv;
		this.state.bv = this.state.bk | this.state.bE;
		this.state.bk ^= this.state.bE;
		// i = P & ~bi, so cg = bi | i at 617 equals bi | P.
		this.state.i = this.state.P & ~this.state.bi;
		this.state.cg ^= this.state.i;
		this.state.S ^= this.state.cg;
		this.state.cg = this.state.bi | this.state.i;
		this.state.aH = this.state.l & this.state.cg;
		this.state.aH ^= this.state.i;
		this.state.cx = this.state.bE & this.state.cg;
		this.state.cx ^= this.state.cl;
		this.state.cl = this.state.l & this.state.cg;
		this.state.cl ^= this.state.t;
		this.state.cl ^= this.state.bE;
		this.state.ce = this.state.l & this.state.cg;
		this.state.ce ^= this.state.bi;
		this.state.ce |= this.state.bE;
		this.state.i &= this.state.l;
		this.state.i ^= this.state.t;
		this.state.ce ^= this.state.i;
		// l & bi is computed twice because au absorbs the first copy at 632, while the second, at
		// 633, is XORed with P & bi.
		this.state.i = this.state.l & this.state.bi;
		this.state.au ^= this.state.i;
		this.state.i = this.state.l & this.state.bi;
		this.state.t = this.state.P & this.state.bi;
		this.state.i ^= this.state.t;
		this.state.bH ^= this.state.i;
		this.state.t ^= this.state.l;
		this.state.bv ^= this.state.t;
		this.state.t = this.state.bi | this.state.P;
		this.state.t = this.state.l & ~this.state.t;
		this.state.t ^= this.state.cg;
		this.state.t &= ~this.state.bE;
		this.state.t ^= this.state.aH;
		this.state.aS = this.state.bC & ~this.state.aS;
		this.state.aS ^= this.state.aU;
		this.state.aS &= ~this.state.E;
		this.state.aU = this.state.aP ^ this.state.bC;
		this.state.cc ^= this.state.aU;
		this.state.cc |= this.state.cF;
		this.state.aH = this.state.be & this.state.bC;
		this.state.cg = this.state.aP & this.state.bC;
		this.state.aH ^= this.state.cg;
		this.state.aH |= this.state.K;
		// be & ~cg and cg share no bits, so i becomes be | cg before bits of cF are cleared.
		this.state.i = this.state.be & ~this.state.cg;
		this.state.i ^= this.state.cg;
		this.state.i &= ~this.state.cF;
		this.state.bX = this.state.be & ~this.state.cg;
		this.state.bX ^= this.state.W;
		this.state.bX &= ~this.state.K;
		this.state.bD = this.state.be & ~this.state.cg;
		this.state.bD ^= this.state.bC;
		this.state.bX ^= this.state.bD;
		this.state.d ^= this.state.bX;
		this.state.d |= this.state.bK;
		this.state.bX = this.state.be & this.state.cg;
		this.state.bX ^= this.state.W;
		this.state.bX &= ~this.state.K;
		this.state.bD = this.state.bC & ~this.state.cg;
		this.state.bD = this.state.be & ~this.state.bD;
		this.state.bU = this.state.be & this.state.cg;
		this.state.bU |= this.state.K;
		this.state.bU ^= this.state.aU;
		this.state.i ^= this.state.bU;
		this.state.d ^= this.state.i;
		// bn absorbs d, and from here bn is combined with cm, aT, aF and X in a run of products,
		// most of which end up in aa, X, by, bQ, bw, cm, r and bN.
		this.state.bn ^= this.state.d;
		this.state.aa &= this.state.bn;
		this.state.aa ^= this.state.cm;
		this.state.aa |= this.state.ap;
		// (bn & ~cm) ^ cm equals bn | cm; d is later reassigned at 703 to (bn & cm) ^ cm, which is
		// cm & ~bn.
		this.state.d = this.state.bn & ~this.state.cm;
		this.state.d ^= this.state.cm;
		this.state.i = this.state.ap | this.state.d;
		this.state.bU = this.state.bn & ~this.state.cm;
		this.state.aU = this.state.bn & this.state.cm;
		this.state.aU ^= this.state.aF;
		this.state.au &= this.state.bn;
		this.state.au ^= this.state.bv;
		this.state.bv = this.state.bn & this.state.aT;
		this.state.bv ^= this.state.aw;
		this.state.bQ = this.state.ap | this.state.bv;
		this.state.bw = this.state.ap | this.state.bv;
		this.state.an = this.state.bn & this.state.aw;
		this.state.by ^= this.state.an;
		this.state.an = this.state.bn & this.state.X;
		this.state.bN = this.state.bn & this.state.aT;
		this.state.bN &= ~this.state.ap;
		this.state.bN ^= this.state.aU;
		this.state.r = this.state.bn & ~this.state.r;
		this.state.r ^= this.state.ai;
		this.state.r &= this.state.cf;
		this.state.X ^= this.state.bn;
		this.state.X |= this.state.ap;
		this.state.X ^= this.state.d;
		this.state.d = this.state.bn & this.state.cm;
		this.state.d ^= this.state.cm;
		this.state.d &= ~this.state.ap;
		this.state.ai = this.state.ap & ~this.state.bn;
		this.state.cm &= this.state.bn;
		this.state.cm ^= this.state.aT;
		this.state.cm |= this.state.ap;
		this.state.aU = this.state.bn & ~this.state.aT;
		this.state.aU ^= this.state.aF;
		this.state.aM = this.state.aU & this.state.ap;
		this.state.aM ^= this.state.bv;
		this.state.bw ^= this.state.aU;
		this.state.ch &= this.state.bn;
		this.state.ch ^= this.state.bO;
		this.state.bQ ^= this.state.ch;
		this.state.ch = this.state.bn & ~this.state.aF;
		this.state.ch ^= this.state.aT;
		this.state.cm ^= this.state.ch;
		this.state.ce = this.state.bn & ~this.state.ce;
		this.state.ce ^= this.state.t;
		this.state.ch = this.state.bn & ~this.state.aT;
		this.state.ch ^= this.state.bO;
		this.state.cB = this.state.bn & ~this.state.cB;
		this.state.cB ^= this.state.bk;
		this.state.r ^= this.state.cB;
		this.state.o ^= this.state.r;
		this.state.r = this.state.bn & ~this.state.aw;
		this.state.r ^= this.state.cz;
		this.state.r |= this.state.ap;
		this.state.r ^= this.state.ch;
		// (bn & aT) ^ aT leaves aT & ~bn, which then goes into i.
		this.state.ch = this.state.bn & this.state.aT;
		this.state.ch ^= this.state.aT;
		this.state.i ^= this.state.ch;
		this.state.cl |= this.state.bn;
		this.state.cl ^= this.state.t;
		this.state.bH = this.state.bn & ~this.state.bH;
		this.state.bH ^= this.state.bI;
		this.state.bH &= this.state.cf;
		this.state.bH ^= this.state.au;
		this.state.bb ^= this.state.bH;
		this.state.S &= this.state.bn;
		this.state.S ^= this.state.bY;
		this.state.S = this.state.cf & ~this.state.S;
		this.state.S ^= this.state.ce;
		this.state.S ^= this.state.ay;
		// ce holds the full-width complement of S, while S keeps its value; in the low four bits,
		// S=0101 gives ce=1010.
		this.state.ce = ~this.state.S;
		this.state.bs = this.state.bn & ~this.state.bs;
		this.state.bs ^= this.state.cx;
		this.state.bs = this.state.cf & ~this.state.bs;
		this.state.bs ^= this.state.cl;
		this.state.bs ^= this.state.K;
		// cl holds the complement of bs in the same way, and bs itself is left unchanged.
		this.state.cl = ~this.state.bs;
		this.state.aw ^= this.state.bn;
		this.state.aa ^= this.state.aw;
		this.state.bR &= this.state.bC;
		this.state.bR ^= this.state.cF;
		this.state.bL ^= this.state.bR;
		this.state.bL |= this.state.M;
		// (be & bC) ^ bC leaves bC & ~be before K, aP and cF are applied.
		this.state.bR = this.state.be & this.state.bC;
		this.state.bR ^= this.state.bC;
		this.state.bR &= ~this.state.K;
		this.state.bR ^= this.state.aP;
		this.state.bR |= this.state.cF;
		this.state.aw = this.state.be & ~this.state.bC;
		this.state.aw &= ~this.state.K;
		this.state.a = this.state.bC & ~this.state.a;
		this.state.a ^= this.state.B;
		this.state.ck ^= this.state.a;
		this.state.bL ^= this.state.ck;
		this.state.Z ^= this.state.bL;
		this.state.bL = this.state.Z & ~this.state.ae;
		this.state.ck = this.state.Z & ~this.state.ae;
		this.state.av = this.state.bC & ~this.state.av;
		this.state.av ^= this.state.ba;
		this.state.av &= ~this.state.E;
		this.state.bA = this.state.bC & ~this.state.bA;
		this.state.bA ^= this.state.af;
		this.state.aS ^= this.state.bA;
		this.state.aS &= ~this.state.M;
		this.state.aS ^= this.state.cC;
		this.state.ad ^= this.state.aS;
		this.state.cs = this.state.ad & ~this.state.cs;
		this.state.cs ^= this.state.cA;
		this.state.bu ^= this.state.cs;
		// cs, aE and cw each receive the complement of the field that was just updated (bu, am and
		// aI), so each pair holds opposite bits.
		this.state.cs = ~this.state.bu;
		this.state.am &= this.state.ad;
		this.state.am ^= this.state.aE;
		this.state.am ^= this.state.cF;
		this.state.aE = ~this.state.am;
		this.state.cw = this.state.ad & ~this.state.cw;
		this.state.cw ^= this.state.bh;
		this.state.aI ^= this.state.cw;
		this.state.cw = ~this.state.aI;
		this.state.aV &= this.state.ad;
		this.state.aV ^= this.state.bM;
		this.state.k ^= this.state.aV;
		this.state.aV = this.state.bC ^ this.state.be;
		this.state.aH ^= this.state.aV;
		this.state.aV = this.state.aP | this.state.bC;
		this.state.bM = this.state.be & ~this.state.aV;
		this.state.bM ^= this.state.cg;
		// (be & aV) ^ aV leaves aV & ~be before the OR with K.
		this.state.cg = this.state.be & this.state.aV;
		this.state.cg ^= this.state.aV;
		this.state.cg |= this.state.K;
		this.state.cg ^= this.state.bM;
		this.state.s ^= this.state.aV;
		this.state.s &= ~this.state.cF;
		this.state.s ^= this.state.cg;
		this.state.cg = this.state.be & ~this.state.aV;
		this.state.cg ^= this.state.aP;
		this.state.cg &= ~this.state.K;
		this.state.cg ^= this.state.cy;
		this.state.cc ^= this.state.cg;
		this.state.cg = this.state.be & ~this.state.aV;
		this.state.cg ^= this.state.W;
		this.state.cg &= this.state.K;
		this.state.cg ^= this.state.aP;
		this.state.bR ^= this.state.cg;
		this.state.bR |= this.state.bK;
		this.state.bR ^= this.state.s;
		this.state.f ^= this.state.bR;
		this.state.bR = this.state.f & ~this.state.aG;
		this.state.s = this.state.f & ~this.state.ae;
		this.state.cg = this.state.f & ~this.state.s;
		this.state.cg = this.state.Z & ~this.state.cg;
		this.state.ck ^= this.state.s;
		this.state.W = this.state.s ^ this.state.Z;
		this.state.cy = this.state.Z & this.state.s;
		this.state.bM = this.state.Z & this.state.s;
		this.state.bh = this.state.f & ~this.state.aG;
		this.state.bh ^= this.state.v;
		this.state.cA = this.state.f & ~this.state.v;
		this.state.aS = this.state.f ^ this.state.v;
		this.state.cC = this.state.aG | this.state.aS;
		this.state.bA = this.state.aS & ~this.state.aG;
		this.state.af = this.state.aG | this.state.aS;
		this.state.ba = this.state.aS & ~this.state.aG;
		this.state.a = this.state.Z & this.state.f;
		this.state.cx = this.state.Z & ~this.state.f;
		this.state.bY = this.state.aG | this.state.f;
		this.state.bY ^= this.state.aS;
		this.state.aS = this.state.v | this.state.f;
		this.state.bH = this.state.aG | this.state.aS;
		this.state.aS &= ~this.state.v;
		this.state.au = this.state.aG | this.state.aS;
		this.state.bH ^= this.state.aS;
		this.state.aS = this.state.Z & this.state.f;
		this.state.bI = this.state.Z & ~this.state.f;
		this.state.t = this.state.ae | this.state.f;
		this.state.ch = this.state.t ^ this.state.Z;
		this.state.cz = this.state.Z & ~this.state.t;
		this.state.cz ^= this.state.ae;
		this.state.cB = this.state.Z & ~this.state.t;
		this.state.bL ^= this.state.t;
		this.state.bL = this.state.aT & ~this.state.bL;
		this.state.t = this.state.Z & ~this.state.f;
		this.state.t ^= this.state.s;
		this.state.bk = this.state.f & this.state.v;
		this.state.bO = this.state.v & ~this.state.bk;
		this.state.cC ^= this.state.bO;
		this.state.ba ^= this.state.bO;
		this.state.aU = this.state.aG | this.state.bO;
		this.state.aU ^= this.state.bO;
		this.state.bJ ^= this.state.bk;
		this.state.bk = this.state.ae & ~this.state.f;
		this.state.bO = this.state.Z & ~this.state.bk;
		this.state.cg ^= this.state.bk;
		this.state.aS ^= this.state.bk;
		this.state.bM ^= this.state.bk;
		this.state.bv = this.state.bk | this.state.f;
		this.state.cy ^= this.state.bv;
		this.state.bO ^= this.state.bv;
		this.state.bO &= this.state.aT;
		this.state.bv = this.state.Z & ~this.state.bk;
		this.state.bv ^= this.state.bk;
		this.state.as = this.state.Z & this.state.bk;
		this.state.as ^= this.state.s;
		this.state.bI ^= this.state.bk;
		this.state.cb = this.state.bk ^ this.state.Z;
		this.state.aK = this.state.Z & this.state.f;
		this.state.aK ^= this.state.ae;
		this.state.aJ = this.state.ae ^ this.state.f;
		this.state.R = this.state.Z & this.state.aJ;
		this.state.R ^= this.state.ae;
		this.state.aO = this.state.aJ ^ this.state.Z;
		this.state.cx ^= this.state.aJ;
		this.state.aJ = this.state.v & ~this.state.f;
		this.state.bR ^= this.state.aJ;
		this.state.ar = this.state.f ^ this.state.aG;
		// K is first changed at 893, so every read of K above this line saw the value the call
		// started with.
		this.state.aV &= ~this.state.bC;
		this.state.K |= this.state.aV;
		this.state.K ^= this.state.bD;
		this.state.K &= ~this.state.cF;
		this.state.bD = this.state.be & ~this.state.bC;
		this.state.bD ^= this.state.bC;
		this.state.bX ^= this.state.bD;
		this.state.K ^= this.state.bX;
		this.state.K &= ~this.state.bK;
		this.state.K ^= this.state.cc;
		this.state.bl ^= this.state.K;
		this.state.K = this.state.aL & ~this.state.bl;
		this.state.cc = this.state.aL ^ this.state.bl;
		this.state.bX = this.state.bl | this.state.aL;
		this.state.bD = this.state.aL & ~this.state.bl;
		this.state.bo = this.state.bl | this.state.aL;
		this.state.bf = this.state.aL & ~this.state.bl;
		// (aL & ~bl) ^ aL leaves aL & bl, which is masked by bi, and J finally keeps the bits of
		// bE outside that.
		this.state.J = this.state.aL & ~this.state.bl;
		this.state.J ^= this.state.aL;
		this.state.J &= this.state.bi;
		this.state.J = this.state.bE & ~this.state.J;
		this.state.aA = this.state.bC & ~this.state.aA;
		this.state.aA ^= this.state.B;
		this.state.av ^= this.state.aA;
		this.state.av |= this.state.M;
		this.state.av ^= this.state.ca;
		this.state.D ^= this.state.av;
		this.state.av = this.state.at & ~this.state.D;
		this.state.av ^= this.state.L;
		this.state.av |= this.state.T;
		// (cq & ~D) ^ cq leaves cq & D.
		this.state.ca = this.state.cq & ~this.state.D;
		this.state.ca ^= this.state.cq;
		this.state.aA = this.state.ca & ~this.state.T;
		this.state.cA &= this.state.D;
		this.state.cA ^= this.state.aU;
		this.state.cA &= this.state.L;
		this.state.B = this.state.D | this.state.at;
		this.state.B ^= this.state.h;
		this.state.B = this.state.T & ~this.state.B;
		this.state.bA = this.state.D & ~this.state.bA;
		this.state.bA ^= this.state.bH;
		this.state.bH = this.state.aX & ~this.state.D;
		// (D | L) ^ L leaves D & ~L before that value enters aA and bS.
		this.state.bV = this.state.D | this.state.L;
		this.state.bV ^= this.state.L;
		this.state.aA ^= this.state.bV;
		this.state.bS ^= this.state.bV;
		this.state.bS = this.state.ab & ~this.state.bS;
		this.state.bS ^= this.state.aA;
		this.state.bV &= ~this.state.T;
		this.state.aA = this.state.D | this.state.h;
		this.state.bg = this.state.T & ~this.state.aA;
		this.state.bg ^= this.state.aX;
		this.state.bg &= this.state.ab;
		this.state.n = this.state.T & ~this.state.aA;
		this.state.n ^= this.state.bH;
		this.state.bg ^= this.state.n;
		this.state.aA = this.state.T & ~this.state.aA;
		this.state.aA ^= this.state.L;
		this.state.aA = this.state.ab & ~this.state.aA;
		this.state.aq |= this.state.D;
		this.state.aq ^= this.state.at;
		this.state.bx ^= this.state.aq;
		this.state.aA ^= this.state.bx;
		this.state.bx = this.state.ct ^ this.state.D;
		this.state.bV ^= this.state.bx;
		this.state.cC &= ~this.state.D;
		this.state.cC ^= this.state.aU;
		this.state.cC = this.state.L & ~this.state.cC;
		this.state.aU = this.state.aQ & ~this.state.D;
		this.state.aU ^= this.state.cq;
		this.state.aY ^= this.state.aU;
		this.state.aY &= this.state.ab;
		this.state.av ^= this.state.aU;
		this.state.aQ &= ~this.state.D;
		this.state.aQ = this.state.T & ~this.state.aQ;
		this.state.aQ ^= this.state.bx;
		this.state.bh &= this.state.D;
		this.state.bh ^= this.state.ar;
		this.state.ar = this.state.T | this.state.D;
		this.state.aY ^= this.state.ar;
		this.state.af |= this.state.D;
		this.state.af ^= this.state.aJ;
		this.state.af &= this.state.L;
		this.state.af ^= this.state.bh;
		this.state.aJ &= this.state.D;
		this.state.aJ ^= this.state.au;
		this.state.aJ = this.state.L & ~this.state.aJ;
		this.state.aJ ^= this.state.bA;
		this.state.bA = this.state.cq & ~this.state.D;
		this.state.bA ^= this.state.ct;
		this.state.bA &= ~this.state.T;
		this.state.bA ^= this.state.ca;
		this.state.bA = this.state.ab & ~this.state.bA;
		this.state.bR &= this.state.D;
		this.state.bR ^= this.state.bY;
		this.state.cC ^= this.state.bR;
		this.state.ba = this.state.D & ~this.state.ba;
		this.state.ba ^= this.state.bJ;
		this.state.cA ^= this.state.ba;
		this.state.ba = this.state.at & ~this.state.D;
		this.state.ba ^= this.state.aX;
		this.state.ba &= ~this.state.T;
		this.state.ba ^= this.state.bx;
		this.state.bA ^= this.state.ba;
		this.state.ct |= this.state.D;
		this.state.ct ^= this.state.at;
		this.state.B ^= this.state.ct;
		this.state.B = this.state.ab & ~this.state.B;
		this.state.B ^= this.state.bV;
		// (h & ~D) ^ h leaves h & D before T and ab are applied.
		this.state.bV = this.state.h & ~this.state.D;
		this.state.bV ^= this.state.h;
		this.state.bV &= ~this.state.T;
		this.state.bV ^= this.state.D;
		this.state.bV &= this.state.ab;
		this.state.bV ^= this.state.av;
		// cq is narrowed to the bits that are clear in D and set in T, then used as a mask on ab
		// before aQ is mixed in.
		this.state.cq &= ~this.state.D;
		this.state.cq &= this.state.T;
		this.state.cq = this.state.ab & ~this.state.cq;
		this.state.cq ^= this.state.aQ;
		// aQ becomes aP & ~bC & be, and cD and aw each absorb it before they are combined at 1020.
		this.state.aQ = this.state.aP & ~this.state.bC;
		this.state.aQ &= this.state.be;
		this.state.cD ^= this.state.aQ;
		this.state.cD |= this.state.cF;
		this.state.cD ^= this.state.aV;
		this.state.cD &= ~this.state.bK;
		this.state.aw ^= this.state.aQ;
		this.state.aw |= this.state.cF;
		this.state.aw ^= this.state.aH;
		this.state.cD ^= this.state.aw;
		// x absorbs cD; x is written at this line only.
		this.state.x ^= this.state.cD;
		this.state.aN = this.state.H & ~this.state.aN;
	}
}
