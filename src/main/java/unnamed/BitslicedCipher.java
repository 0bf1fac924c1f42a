/*
 * Advances a block of integer fields held in a zzbz object by one fixed pass of and, or, xor and
 * not operations. The constructors only store that object. processBlock reads its fields, uses
 * many of them as scratch, and writes results back, so everything it computes stays in the shared
 * state. There are no shifts or arithmetic, so bit k of every result depends only on bit k of the
 * operands, and each bit position runs as an independent copy of the same boolean circuit. Values
 * left in fields at the end of one call are read again at the start of the next, so results depend
 * on how many times the method has run on the same state.
 */
package unnamed;

import com.google.android.gms.internal.zzbz;

/**
 * All per-instance data is the single state reference, so the object has nothing else to reset or
 * copy, and processBlock is the only place that state changes.
 */
public final class BitslicedCipher implements BlockTransform {

    /**
     * Holds the reference exactly as passed in, not a copy. Any other holder of the same zzbz
     * object sees every change, and two instances built on one object advance the same fields. The
     * method takes no lock, so calls sharing one state must not overlap.
     */
    private zzbz state;

    /**
     * No null check is made here. A null state surfaces only when processBlock first reads a
     * field, which throws NullPointerException before any field has been written.
     */
    private BitslicedCipher(zzbz state) {
        this.state = state;
    }

    // params is not used; only the state is kept.
    public BitslicedCipher(zzbz state, CipherParams params) {
        // Delegates to the private constructor, so the reference is stored in one place.
        this(state);
    }

    // Mixes the shared state in place; input and output are not touched.
    @Override
    public final void processBlock(byte[] input, byte[] output) {
        // Reads the incoming ap and I. x & ~y clears every bit of x that is set in y: ap 1100 and
        // I 1010 give 0100.
        state.ap = state.ap & ~state.I;
        state.ap = state.bJ ^ state.ap;
        state.ap = state.bb | state.ap;
        state.ap = state.ar ^ state.ap;
        state.am = state.ap ^ state.am;
        // T flips exactly where the new am is 1. T is later combined with D to build all its
        // two-input terms, and it is xored once more near the end.
        state.T  = state.am ^ state.T;
        state.bk = state.c  | state.bk;
        state.bk = state.aQ ^ state.bk;
        state.bk = state.bk | state.I;
        state.bk = state.bW ^ state.bk;
        state.aS = state.bk ^ state.aS;
        state.aS = state.k & state.aS;
        state.aS = state.bL ^ state.aS;
        state.R  = state.aS ^ state.R;
        state.aA = state.bm ^ state.aA;
        // E is updated here, and the new value, not the incoming one, feeds everything below.
        // Moving a use of E above this line changes the result. E is xored again later with ci.
        state.E  = state.aA ^ state.E;
        state.aA = state.E  & state.a;
        // bm and aS split ak by aA. bm keeps the ak bits where aA is 0, and aS keeps those where
        // it is 1, so together they make up ak without overlap. For example, ak 1110 and aA 0110
        // give bm 1000 and aS 0110. bL starts equal to aS and is then narrowed by ac.
        state.bm = state.ak & ~ state.aA;
        state.aS = state.ak & state.aA;
        state.bL = state.ak & state.aA;
        state.bL = state.ac & ~ state.bL;
        state.bk = state.ac & state.aA;
        state.bW = state.a & ~ state.aA;
        // aQ, am, ap and bW all start from the same ak & ~bW, because each is changed differently
        // afterwards. bW is overwritten last, so the three earlier copies still see the bW
        // assigned just above.
        state.aQ = state.ak & ~ state.bW;
        state.am = state.ak & ~ state.bW;
        state.am = state.E  ^ state.am;
        state.ap = state.ak & ~ state.bW;
        state.ap = state.aA ^ state.ap;
        state.ap = state.ap | state.ac;
        state.bW = state.ak & ~ state.bW;
        state.ar = state.E  | state.ce;
        state.ar = state.ch ^ state.ar;
        state.ar = state.ar ^ state.M;
        state.bJ = state.be & ~ state.E;
        state.bJ = state.bJ & state.M;
        state.bJ = state.ch ^ state.bJ;
        state.bJ = state.bJ & ~ state.g;
        state.bJ = state.ar ^ state.bJ;
        state.ar = state.ce & ~ state.E;
        state.ar = state.ah ^ state.ar;
        state.ar = state.ar & state.M;
        state.aT = state.E  | state.a;
        // aT ^ (ak & ~aT) equals aT | ak because the operands share no bits, and ac & ~ then keeps
        // the ac bits outside E, a and ak. For example, E 1000, a 0100, ak 0010 and ac 1111 give
        // aT 1100, then aJ 0010, 1110 and finally 0001.
        state.aJ = state.ak & ~ state.aT;
        state.aJ = state.aT ^ state.aJ;
        state.aJ = state.ac & ~ state.aJ;
        state.bh = state.ak & state.aT;
        state.bh = state.E  ^ state.bh;
        state.bk = state.bh ^ state.bk;
        state.bk = state.M  | state.bk;
        state.bh = state.ac & state.bh;
        state.cg = state.aT | state.ac;
        state.bm = state.aT ^ state.bm;
        state.aT = state.bm ^ state.ac;
        state.s  = state.E  & ~ state.a;
        state.bW = state.s  ^ state.bW;
        state.bW = state.bW & ~ state.ac;
        state.bW = state.bX ^ state.bW;
        state.bA = state.s  ^ state.ak;
        state.bh = state.bA ^ state.bh;
        state.bA = state.s  & ~ state.ac;
        state.bA = state.bm ^ state.bA;
        state.bA = state.M  | state.bA;
        state.aS = state.s  ^ state.aS;
        state.bm = state.ak & state.s;
        state.bm = state.aA ^ state.bm;
        state.bm = state.ac & ~ state.bm;
        state.bm = state.aS ^ state.bm;
        state.bm = state.bm & ~ state.M;
        state.bm = state.aT ^ state.bm;
        state.s  = state.ak & state.s;
        state.aT = state.E  ^ state.a;
        state.s  = state.aT ^ state.s;
        state.ap = state.s  ^ state.ap;
        state.ap = state.ap & ~ state.M;
        state.aS = state.ak & state.aT;
        state.aS = state.aA ^ state.aS;
        state.aV = state.ak & ~ state.aT;
        state.aV = state.aA ^ state.aV;
        // This run reduces to aA = o & ~(E & ((ai & M) | g)). ai ^ (ai & ~E) is ai & E, and each E
        // ^ (E & X) is E & ~X. With E 1111, ai 1100, M 1010, g 0001 and o 1111 the steps give
        // 0000, 1100, 1000, 0111, 0110, 1001 and finally 0110.
        state.aA = state.ai & ~ state.E;
        state.aA = state.ai ^ state.aA;
        state.aA = state.aA & state.M;
        state.aA = state.E  ^ state.aA;
        state.aA = state.aA & ~ state.g;
        state.aA = state.E  ^ state.aA;
        state.aA = state.o  & ~ state.aA;
        state.bR = state.a  & ~ state.E;
        state.bO = state.ak & state.bR;
        state.ao = state.ac & ~ state.bO;
        state.ao = state.am ^ state.ao;
        state.ao = state.M  | state.ao;
        state.ao = state.bh ^ state.ao;
        state.bO = state.ac & state.bO;
        state.bO = state.aV ^ state.bO;
        // aV = ak & bR is computed, consumed, and then computed again a few lines down, because aV
        // is overwritten in between. ak and bR do not change over that span, so both computations
        // give the same bits.
        state.aV = state.ak & state.bR;
        state.aV = state.aT ^ state.aV;
        state.bL = state.aV ^ state.bL;
        state.bL = state.M  | state.bL;
        state.aV = state.ak & state.bR;
        state.aV = state.bR ^ state.aV;
        state.aV = state.ac & state.aV;
        state.aV = state.s  ^ state.aV;
        state.bA = state.aV ^ state.bA;
        state.bA = state.U  & state.bA;
        state.bA = state.ao ^ state.bA;
        // br takes its only new value in the method here. cf, ay and bA read it at once, and it is
        // later used as a mask in the Z, f and B terms, so it must be updated before those.
        state.br = state.bA ^ state.br;
        state.cf = state.br | state.cf;
        state.ay = state.ay & ~ state.br;
        state.bA = state.br | state.cb;
        state.ao = state.ac & state.bR;
        state.ao = state.bX ^ state.ao;
        state.ao = state.ao & ~ state.M;
        state.ao = state.bO ^ state.ao;
        state.ao = state.U  & ~ state.ao;
        state.ao = state.bm ^ state.ao;
        state.j  = state.ao ^ state.j;
        // j is updated just above and is split by bE into j & bE and j & ~bE. bm and bO begin as
        // the same value, the j & bE bits outside bl, and diverge only when each is xored with a
        // different term later.
        state.ao = state.j  & state.bE;
        state.bm = state.ao & ~ state.bl;
        state.bO = state.ao & ~ state.bl;
        state.bH = state.ao ^ state.bH;
        state.ao = state.j  & ~ state.bE;
        // ao ^ (ao & ~bl) keeps only the ao bits that are also in bl, so bX becomes j & ~bE & bl.
        // For example, ao 0110 and bl 0011 give ao & ~bl 0100, and bX 0010.
        state.bX = state.ao & ~ state.bl;
        state.bX = state.ao ^ state.bX;
        state.aV = state.ao ^ state.bl;
        state.s  = state.aL & ~ state.aV;
        state.aT = state.aL & state.aV;
        state.aT = state.bH ^ state.aT;
        state.ao = state.ao & state.aL;
        state.ao = state.bX ^ state.ao;
        state.bX = state.bE ^ state.j;
        state.bH = state.bX & ~ state.aL;
        state.bV = state.bX ^ state.bV;
        state.bh = state.aL & state.bV;
        state.am = state.aL & ~ state.bV;
        state.am = state.j  ^ state.am;
        // bu is aw = bE | j with the j bits removed, which is bE & ~j. For example, bE 1100 and j
        // 1010 give aw 1110 and bu 0100. bV is later set to the same bE & ~j directly.
        state.aw = state.bE | state.j;
        state.bu = state.aw & ~ state.j;
        state.bN = state.aL | state.bu;
        state.bN = state.aV ^ state.bN;
        state.ci = state.bu ^ state.ci;
        state.bu = state.ci & state.aL;
        state.bu = state.j  ^ state.bu;
        state.ci = state.ci & state.aL;
        state.bm = state.aw ^ state.bm;
        state.ci = state.bm ^ state.ci;
        state.aI = state.aw ^ state.aI;
        state.aI = state.aI & ~ state.aL;
        state.bm = state.j  & ~ state.bl;
        state.bm = state.bE ^ state.bm;
        state.bm = state.bm & ~ state.aL;
        state.bm = state.bV ^ state.bm;
        state.bV = state.bE & ~ state.j;
        state.bO = state.bV ^ state.bO;
        state.s  = state.bO ^ state.s;
        state.bO = state.bV & ~ state.bl;
        state.bO = state.aw ^ state.bO;
        state.bh = state.bO ^ state.bh;
        state.bH = state.bO ^ state.bH;
        state.bV = state.bV & ~ state.bl;
        state.bV = state.j  ^ state.bV;
        state.cc = state.bV ^ state.cc;
        state.bV = state.j  ^ state.bl;
        state.bV = state.aL | state.bV;
        state.bV = state.bX ^ state.bV;
        state.aQ = state.bR ^ state.aQ;
        state.aQ = state.ac & state.aQ;
        state.aQ = state.aS ^ state.aQ;
        state.ap = state.aQ ^ state.ap;
        state.aQ = state.bw ^ state.E;
        state.aQ = state.aQ & ~ state.M;
        state.aQ = state.bw ^ state.aQ;
        state.aQ = state.g  | state.aQ;
        state.bw = state.ai & ~ state.E;
        state.an = state.bw ^ state.an;
        state.an = state.g  | state.an;
        state.aS = state.bw & state.M;
        state.aS = state.ch ^ state.aS;
        state.aS = state.g  | state.aS;
        state.aS = state.bw ^ state.aS;
        state.aS = state.o  & state.aS;
        state.aS = state.bJ ^ state.aS;
        // H still holds its value from before the call here, because H is first rewritten only in
        // the m block further down. The resulting aS then serves as the mask for the P, af and d
        // terms that follow.
        state.aS = state.aS ^ state.H;
        state.ci = state.ci & ~ state.aS;
        state.ci = state.bH ^ state.ci;
        // bH carries two values in turn. First it is aS & ~P, which feeds bJ and, after xor with
        // af, the incoming n. Later it becomes P | aS. The n read here is whatever the last
        // assignments at the end of the previous call left.
        state.bH = state.aS & ~ state.P;
        state.bJ = state.af & state.bH;
        state.bH = state.bH ^ state.af;
        state.n  = state.bH ^ state.n;
        state.cc = state.cc | state.aS;
        state.bH = state.P  | state.aS;
        state.bw = state.af & ~ state.bH;
        state.bw = state.aS ^ state.bw;
        state.bw = state.bw & state.d;
        state.ch = state.af & state.bH;
        state.bR = state.af & ~ state.bH;
        state.bX = state.d  & ~ state.bR;
        state.bX = state.by ^ state.bX;
        state.by = state.bH & ~ state.aS;
        state.bO = state.bH ^ state.af;
        state.aw = state.d  | state.bO;
        state.bB = state.bH ^ state.bB;
        state.bw = state.bB ^ state.bw;
        state.bB = state.aS & state.P;
        state.aV = state.d  | state.bB;
        state.aW = state.bB ^ state.af;
        state.aW = state.aW ^ state.d;
        state.bI = state.aS & ~ state.bB;
        state.bJ = state.bI ^ state.bJ;
        state.au = state.bI ^ state.au;
        state.au = state.d  | state.au;
        state.au = state.af ^ state.au;
        state.bU = state.bI ^ state.bU;
        state.bI = state.d  & ~ state.bU;
        // bc = P ^ aS marks the bits where exactly one of the two is set: P 1100 and aS 1010 give
        // 0110. The af and d masks below pick subsets of it.
        state.bc = state.P  ^ state.aS;
        state.ch = state.bc ^ state.ch;
        state.ch = state.d  | state.ch;
        state.bZ = state.af & state.bc;
        state.bZ = state.bB ^ state.bZ;
        state.bZ = state.bZ & ~ state.d;
        state.bZ = state.bU ^ state.bZ;
        state.bU = state.af & state.bc;
        state.bU = state.by ^ state.bU;
        state.bU = state.d  & ~ state.bU;
        state.bc = state.af & ~ state.bc;
        state.bc = state.bH ^ state.bc;
        state.bc = state.d  | state.bc;
        state.bc = state.bR ^ state.bc;
        state.aB = state.aS ^ state.aB;
        state.ch = state.aB ^ state.ch;
        state.bx = state.aB ^ state.bx;
        state.bu = state.aS | state.bu;
        state.bu = state.ao ^ state.bu;
        state.ao = state.d  & ~ state.aS;
        state.ao = state.bJ ^ state.ao;
        state.s  = state.s  & ~ state.aS;
        state.s  = state.aT ^ state.s;
        state.am = state.am & ~ state.aS;
        state.am = state.bV ^ state.am;
        state.bV = state.af & ~ state.aS;
        state.bV = state.aS ^ state.bV;
        state.bU = state.bV ^ state.bU;
        state.bV = state.d  | state.bV;
        state.bh = state.bh & ~ state.aS;
        state.bh = state.bm ^ state.bh;
        state.aI = state.aS | state.aI;
        state.aI = state.bN ^ state.aI;
        // ax, ah and be are read here before their first rewrite in this call, so their incoming
        // values feed bN, at and the terms after them. ah is replaced only after bN has consumed
        // it.
        state.bN = state.ax & ~ state.E;
        state.bN = state.ah ^ state.bN;
        state.ah = state.bN & state.M;
        state.at = state.bN ^ state.at;
        state.bN = state.be & ~ state.E;
        state.bN = state.ce ^ state.bN;
        state.ah = state.bN ^ state.ah;
        state.ah = state.g  | state.ah;
        state.ax = state.ax & ~ state.E;
        state.ax = state.be ^ state.ax;
        state.ax = state.ax & state.M;
        state.ce = state.E  ^ state.ak;
        state.cg = state.ce ^ state.cg;
        state.bL = state.cg ^ state.bL;
        state.aJ = state.ce ^ state.aJ;
        state.bk = state.aJ ^ state.bk;
        state.bk = state.U  & ~ state.bk;
        state.bk = state.ap ^ state.bk;
        // l is only xored, with bk built from the ac, ak and U terms above. bk is reused for E |
        // ai on the next line, so this update must stay before that reuse.
        state.l  = state.bk ^ state.l;
        state.bk = state.E  | state.ai;
        state.bk = state.aO ^ state.bk;
        state.ar = state.bk ^ state.ar;
        state.ax = state.bk ^ state.ax;
        state.ah = state.ax ^ state.ah;
        state.ax = state.E  | state.ai;
        state.ax = state.w  ^ state.ax;
        state.ax = state.ax & ~ state.M;
        state.ax = state.g  | state.ax;
        state.ax = state.ar ^ state.ax;
        state.ax = state.o  & ~ state.ax;
        state.ar = state.E  | state.be;
        state.ar = state.M  & state.ar;
        state.ar = state.bN ^ state.ar;
        state.aQ = state.ar ^ state.aQ;
        state.aA = state.aQ ^ state.aA;
        state.D  = state.aA ^ state.D;
        // With D settled, T and D give every two-input combination needed next. aA is T ^ D; aR
        // and bN are T & ~D; bg is T & D; aQ and bP are D & ~T. For T 1100 and D 1010 these are
        // 0110, 0100, 1000 and 0010.
        state.aA = state.T  ^ state.D;
        state.aR = state.D  | state.aR;
        state.aR = state.av ^ state.aR;
        state.av = state.aR & ~ state.br;
        state.aR = state.br & ~ state.aR;
        state.bj = state.bj & ~ state.D;
        state.bj = state.bg ^ state.bj;
        state.av = state.bj ^ state.av;
        state.I  = state.av ^ state.I;
        state.aR = state.bj ^ state.aR;
        state.bT = state.aR ^ state.bT;
        state.bP = state.bP & ~ state.D;
        state.bP = state.aH ^ state.bP;
        state.aH = state.bP & ~ state.br;
        state.bP = state.br & ~ state.bP;
        state.aR = state.T  & ~ state.D;
        state.bj = state.aR & ~ state.L;
        state.av = state.aR & ~ state.L;
        state.bg = state.T  & state.D;
        state.aQ = state.D  & ~ state.bg;
        state.ar = state.L  | state.aQ;
        state.bN = state.D  | state.T;
        state.bN = state.bN & ~ state.D;
        state.bd = state.D  | state.bd;
        state.bd = state.bq ^ state.bd;
        state.aH = state.bd ^ state.aH;
        state.ak = state.aH ^ state.ak;
        state.bP = state.bd ^ state.bP;
        state.aa = state.bP ^ state.aa;
        state.bP = state.D  & ~ state.T;
        state.bs = state.E  ^ state.bs;
        state.aq = state.bs ^ state.aq;
        state.aq = state.aq & ~ state.M;
        state.aq = state.bW ^ state.aq;
        state.aq = state.U  & state.aq;
        state.aq = state.bL ^ state.aq;
        state.aj = state.aq ^ state.aj;
        state.aq = state.F  | state.aj;
        // aj, p, x and F now drive a run of repeated terms. p & ~aj and p & aj are rebuilt into
        // several fields, because each copy is then narrowed by F or h, or xored with a different
        // term.
        state.bL = state.p  & ~ state.aj;
        state.bW = state.p  & ~ state.aj;
        state.bs = state.p  & state.aj;
        state.bs = state.F  & ~ state.bs;
        state.bD = state.aj ^ state.bD;
        // bd = aj & ~x, then bq = aj & ~bd, which is aj & x. For example, aj 1100 and x 1010 give
        // bd 0100 and bq 1000. ap gets the same aj & x directly a few lines below.
        state.bd = state.aj & ~ state.x;
        state.aH = state.p  & state.bd;
        state.bq = state.aj & ~ state.bd;
        state.bk = state.F  & ~ state.bq;
        state.aO = state.p  & ~ state.bd;
        state.aO = state.bd ^ state.aO;
        state.ap = state.aj & state.x;
        state.aJ = state.ap ^ state.p;
        state.aq = state.aJ ^ state.aq;
        state.aJ = state.aJ & state.F;
        state.ce = state.p  & state.aj;
        state.cg = state.p  & ~ state.aj;
        state.cg = state.cg & state.F;
        state.cg = state.bK ^ state.cg;
        state.cg = state.h  & ~ state.cg;
        state.bK = state.p  & ~ state.aj;
        state.bK = state.bd ^ state.bK;
        state.bd = state.p  & state.aj;
        state.bd = state.ap ^ state.bd;
        state.bm = state.bd & state.F;
        state.aT = state.bd & ~ state.F;
        state.aT = state.bd ^ state.aT;
        state.aT = state.h  & state.aT;
        state.aT = state.N  | state.aT;
        state.bd = state.p  & state.aj;
        state.bJ = state.p  & ~ state.aj;
        state.bJ = state.ap ^ state.bJ;
        state.bJ = state.bJ & state.F;
        state.bJ = state.bD ^ state.bJ;
        state.bJ = state.h  & state.bJ;
        // bD holds x ^ aj until it is reassigned to x & ~aj further down. Every use in between
        // sees the xor, and every later use sees the narrower value.
        state.bD = state.x  ^ state.aj;
        state.bd = state.bD ^ state.bd;
        state.bd = state.bd & ~ state.F;
        state.bd = state.bK ^ state.bd;
        state.ap = state.p  & ~ state.bD;
        state.ap = state.ap & state.F;
        state.bL = state.bD ^ state.bL;
        state.bm = state.bL ^ state.bm;
        state.bm = state.h  & state.bm;
        state.bm = state.aq ^ state.bm;
        state.aJ = state.bD ^ state.aJ;
        state.bG = state.aJ ^ state.bG;
        state.aJ = state.aj & ~ state.bg;
        state.bD = state.x  & ~ state.aj;
        state.aq = state.F  & ~ state.bD;
        state.aq = state.bK ^ state.aq;
        state.aq = state.h  & state.aq;
        state.bW = state.bD ^ state.bW;
        state.bK = state.F  & ~ state.bW;
        state.bK = state.bq ^ state.bK;
        state.aq = state.bK ^ state.aq;
        state.aq = state.aq & ~ state.N;
        state.aq = state.bm ^ state.aq;
        // Y is xored with the value just assembled. Its later uses as a mask against A and e all
        // see this updated Y.
        state.Y  = state.aq ^ state.Y;
        state.bW = state.F  & ~ state.bW;
        state.bW = state.aO ^ state.bW;
        state.cg = state.bW ^ state.cg;
        // With bD now x & ~aj, bD | aj equals x | aj. For example, x 1010 and aj 1100 give bD 0010
        // and bW 1110.
        state.bW = state.bD | state.aj;
        state.ce = state.bW ^ state.ce;
        state.bs = state.ce ^ state.bs;
        state.bs = state.h  & state.bs;
        state.bs = state.bk ^ state.bs;
        state.bs = state.bs | state.N;
        state.bs = state.bG ^ state.bs;
        state.bs = state.bs ^ state.C;
        state.aH = state.bW ^ state.aH;
        state.ap = state.aH ^ state.ap;
        state.bJ = state.ap ^ state.bJ;
        state.bJ = state.bJ & ~ state.N;
        state.bJ = state.cg ^ state.bJ;
        // ac changes only after all its earlier uses as a mask have read the old value. Its later
        // combinations with a use the new one.
        state.ac = state.bJ ^ state.ac;
        state.bJ = state.p  & state.bD;
        state.bJ = state.bD ^ state.bJ;
        state.bJ = state.h  & ~ state.bJ;
        state.bJ = state.bd ^ state.bJ;
        state.aT = state.bJ ^ state.aT;
        state.G  = state.aT ^ state.G;
        state.be = state.be & ~ state.E;
        state.be = state.ai ^ state.be;
        state.be = state.be & state.M;
        state.be = state.g  | state.be;
        state.be = state.at ^ state.be;
        state.ax = state.be ^ state.ax;
        // ad takes its new value and is used at once to clear bits of the incoming W and to build
        // aN from the incoming aN. Neither W nor aN has been rewritten before these lines.
        state.ad = state.ax ^ state.ad;
        state.W  = state.W  & ~ state.ad;
        state.aN = state.ad & ~ state.aN;
        state.ax = state.E  | state.ai;
        state.ax = state.M  & ~ state.ax;
        state.an = state.ax ^ state.an;
        state.an = state.o  & state.an;
        state.an = state.ah ^ state.an;
        state.Z  = state.an ^ state.Z;
        state.bM = state.Z  ^ state.bM;
        state.an = state.f  | state.Z;
        state.ah = state.B  | state.an;
        state.ah = state.br | state.ah;
        state.an = state.B  | state.an;
        // With ax = Z & ~f, bJ = Z & ~ax gives Z & f. For example, Z 1100 and f 1010 give ax 0100
        // and bJ 1000. ax is later reassigned to f & ~Z, after which cg = ax | Z equals f | Z.
        state.ax = state.Z  & ~ state.f;
        state.be = state.ax & ~ state.B;
        state.at = state.ax & ~ state.br;
        state.aT = state.ax ^ state.B;
        state.aT = state.aT ^ state.br;
        state.bJ = state.Z  & ~ state.ax;
        state.bd = state.br | state.bJ;
        state.bd = state.Z  ^ state.bd;
        state.bD = state.bJ ^ state.B;
        state.bD = state.bD & ~ state.br;
        state.bD = state.cb ^ state.bD;
        state.an = state.bJ ^ state.an;
        state.an = state.an & ~ state.br;
        state.an = state.Z  ^ state.an;
        state.bJ = state.ax & ~ state.B;
        state.cb = state.B  | state.ax;
        state.ay = state.cb ^ state.ay;
        state.cb = state.Z  & ~ state.B;
        state.cg = state.Z  & state.f;
        state.ap = state.f  ^ state.Z;
        state.aH = state.ap & ~ state.B;
        state.aH = state.cg ^ state.aH;
        state.cf = state.aH ^ state.cf;
        state.aH = state.ap & ~ state.B;
        state.aH = state.ax ^ state.aH;
        state.cb = state.ap ^ state.cb;
        state.cb = state.br | state.cb;
        state.ax = state.f  & ~ state.Z;
        state.cg = state.B  | state.ax;
        state.cg = state.ap ^ state.cg;
        state.cb = state.cg ^ state.cb;
        state.cg = state.B  | state.ax;
        state.cg = state.f  ^ state.cg;
        state.bW = state.br | state.cg;
        state.at = state.cg ^ state.at;
        state.cg = state.ax | state.Z;
        state.bG = state.cg & ~ state.B;
        state.bA = state.bG ^ state.bA;
        state.ah = state.bG ^ state.ah;
        state.bG = state.cg & ~ state.B;
        state.bG = state.Z  ^ state.bG;
        state.bW = state.bG ^ state.bW;
        state.bG = state.cg & ~ state.B;
        state.bG = state.ap ^ state.bG;
        state.bG = state.br | state.bG;
        state.bJ = state.cg ^ state.bJ;
        state.bG = state.bJ ^ state.bG;
        state.bJ = state.ax & ~ state.B;
        state.bJ = state.ap ^ state.bJ;
        state.bJ = state.br | state.bJ;
        state.bJ = state.bM ^ state.bJ;
        state.be = state.ax ^ state.be;
        state.be = state.be ^ state.br;
        // b, z and r are read before their first rewrite in this call, so their incoming values
        // enter the m chain: b = r & ~b, then z = b & ~z narrowed by the still incoming H.
        state.b  = state.r  & ~ state.b;
        state.z  = state.b  & ~ state.z;
        state.z  = state.H  & ~ state.z;
        state.aC = state.z  ^ state.aC;
        state.aC = state.aC | state.al;
        state.aC = state.aZ ^ state.aC;
        // m is xored with the chain result, and the new m then gates e, bi, u, bQ and bz below. m
        // is xored once more later with bu.
        state.m  = state.aC ^ state.m;
        state.aC = state.m  & ~ state.aX;
        state.aC = state.aC & ~ state.K;
        state.aZ = state.m  & state.e;
        state.aZ = state.u  ^ state.aZ;
        state.z  = state.e  ^ state.m;
        // H becomes scratch from here on. Its incoming value has already been consumed by the two
        // earlier reads, and its final value is set near the end of the method.
        state.H  = state.m  & ~ state.bi;
        state.H  = state.bi ^ state.H;
        state.H  = state.H  | state.K;
        state.b  = state.m  & state.e;
        state.b  = state.as ^ state.b;
        state.as = state.m  & ~ state.bQ;
        state.as = state.bi ^ state.as;
        state.r  = state.as | state.K;
        state.r  = state.z  ^ state.r;
        state.as = state.as | state.K;
        state.as = state.b  ^ state.as;
        state.as = state.C  | state.as;
        state.b  = state.m  & ~ state.u;
        state.b  = state.aU ^ state.b;
        state.H  = state.b  ^ state.H;
        state.ba = state.m  & state.ba;
        state.ba = state.K  | state.ba;
        state.b  = state.m  & ~ state.e;
        state.b  = state.bQ ^ state.b;
        state.ba = state.b  ^ state.ba;
        state.as = state.ba ^ state.as;
        state.bz = state.m  & ~ state.bz;
        state.bz = state.aX ^ state.bz;
        state.aC = state.bz ^ state.aC;
        state.bz = state.m  & ~ state.bQ;
        state.bz = state.bz & ~ state.K;
        state.bz = state.aZ ^ state.bz;
        state.bz = state.bz & ~ state.C;
        state.bz = state.r  ^ state.bz;
        state.bQ = state.m  & state.bQ;
        state.bQ = state.bi ^ state.bQ;
        state.az = state.bQ ^ state.az;
        state.az = state.C  | state.az;
        state.az = state.H  ^ state.az;
        state.H = state.ag  & ~ state.az;
        state.H = state.as ^ state.H;
        // al takes its new value from H, and every following line in this block uses the new al
        // together with F and N.
        state.al = state.H ^ state.al;
        state.H = state.F  & ~ state.al;
        // With H = F & ~al, the later aX = F & ~H is F & al. For example, F 1100 and al 1010 give
        // H 0100 and aX 1000. aU = al ^ F then marks where exactly one of them is set.
        state.bi = state.N  & ~ state.H;
        state.r = state.H ^ state.N;
        state.r = state.r & ~ state.ad;
        state.aZ = state.N  & state.H;
        state.aZ = state.aZ & ~ state.ad;
        state.aZ = state.H ^ state.aZ;
        state.aX = state.F  & ~ state.H;
        state.ba = state.N  & ~ state.aX;
        state.ba = state.aX ^ state.ba;
        state.aX = state.N  & ~ state.aX;
        state.aX = state.ad | state.aX;
        state.b = state.N  & ~ state.H;
        state.aU = state.al ^ state.F;
        state.z = state.N  & state.aU;
        state.z = state.H ^ state.z;
        state.bM = state.N  & state.aU;
        state.ap = state.aU ^ state.N;
        state.ap = state.ap & ~ state.ad;
        state.bi = state.aU ^ state.bi;
        state.aX = state.bi ^ state.aX;
        state.aU = state.N  & ~ state.aU;
        state.aU = state.H  ^ state.aU;
        state.W = state.aU ^ state.W;
        state.W = state.V & ~ state.W;
        state.aU = state.al & state.F;
        state.aU = state.N  & state.aU;
        state.aU = state.F  ^ state.aU;
        state.aU = state.ad | state.aU;
        state.H = state.N  & ~ state.al;
        state.aU = state.H ^ state.aU;
        state.bu = state.al & ~ state.bu;
        state.bu = state.am ^ state.bu;
        state.m = state.bu ^ state.m;
        state.ci = state.ci & ~ state.al;
        state.ci = state.aI ^ state.ci;
        // E is xored a second time, so the ai, w and o terms below use this newer E.
        state.E = state.ci ^ state.E;
        state.ci = state.al | state.F;
        state.bo = state.ci ^ state.bo;
        state.bu = state.ad & ~ state.bo;
        state.bu = state.ba ^ state.bu;
        state.bu = state.V & ~ state.bu;
        state.bo = state.ad | state.bo;
        state.am = state.ad & ~ state.ci;
        state.am = state.bi ^ state.am;
        state.am = state.V & state.am;
        state.bi = state.N  & state.al;
        state.bh = state.al & ~ state.bh;
        state.bh = state.aI ^ state.bh;
        state.A  = state.bh ^ state.A;
        state.bh = state.Y  & state.A;
        state.aI = state.I  ^ state.A;
        state.H  = state.I  & state.A;
        state.cg = state.I  & ~ state.A;
        state.bk = state.A  | state.cg;
        state.ce = state.A  & ~ state.I;
        state.aO = state.A  | state.I;
        state.aq = state.N  & ~ state.al;
        state.aq = state.al ^ state.aq;
        state.bm = state.aq & ~ state.ad;
        state.cc = state.al & state.cc;
        state.cc = state.s  ^ state.cc;
        state.O = state.cc ^ state.O;
        state.bt = state.al ^ state.bt;
        state.aN = state.bt ^ state.aN;
        state.ap = state.bt ^ state.ap;
        state.ap = state.V & state.ap;
        state.ap = state.aN ^ state.ap;
        state.aN = state.al & ~ state.F;
        state.bM = state.aN ^ state.bM;
        state.r = state.bM ^ state.r;
        state.W = state.r ^ state.W;
        state.bv = state.aN ^ state.bv;
        state.bv = state.bv & ~ state.ad;
        state.bv = state.z  ^ state.bv;
        state.bv = state.V & state.bv;
        state.bv = state.aZ ^ state.bv;
        state.bv = state.aL | state.bv;
        state.bi = state.aN ^ state.bi;
        state.bi = state.V & ~ state.bi;
        state.bi = state.aX ^ state.bi;
        state.bv = state.bi ^ state.bv;
        state.i  = state.bv ^ state.i;
        state.bv = state.N  & state.aN;
        state.bv = state.aN ^ state.bv;
        state.bv = state.bv & ~ state.ad;
        state.bv = state.ci ^ state.bv;
        state.bu = state.bv ^ state.bu;
        state.bu = state.bu & ~ state.aL;
        state.bu = state.W ^ state.bu;
        state.bu = state.bu ^ state.ag;
        state.b  = state.aN ^ state.b;
        state.bm = state.b  ^ state.bm;
        state.am = state.bm ^ state.am;
        state.aN = state.F  | state.aN;
        state.bm = state.aN ^ state.N;
        state.bm = state.bm & ~ state.ad;
        state.bm = state.aq ^ state.bm;
        state.bm = state.V & ~ state.bm;
        state.bm = state.aU ^ state.bm;
        state.bm = state.aL | state.bm;
        state.bm = state.ap ^ state.bm;
        state.ai = state.bm ^ state.ai;
        // E | ai with the ai bits removed by the xor is E & ~ai, while ap, aq and W all take ai &
        // ~E. For example, E 1100 and ai 1010 give bm 0100 and ap 0010.
        state.bm = state.E  | state.ai;
        state.bm = state.ai ^ state.bm;
        state.ap = state.ai & ~ state.E;
        state.aU = state.ai & ~ state.bs;
        state.aq = state.ai & ~ state.E;
        state.b  = state.E  | state.ai;
        state.W  = state.ai & ~ state.E;
        state.aN = state.N  & state.aN;
        state.aN = state.ci ^ state.aN;
        state.bo = state.aN ^ state.bo;
        state.bo = state.V & state.bo;
        state.aN = state.ad | state.aN;
        state.aN = state.ba ^ state.aN;
        state.bo = state.aN ^ state.bo;
        state.bo = state.bo & ~ state.aL;
        state.bo = state.am ^ state.bo;
        state.k  = state.bo ^ state.k;
        state.az = state.az & ~ state.ag;
        state.az = state.as ^ state.az;
        // ab is written only here. It is then combined with D, T and the T/D terms built earlier
        // under the L, aj and h masks, so all those reads see this same ab.
        state.ab = state.az ^ state.ab;
        state.az = state.D  ^ state.ab;
        state.az = state.az & ~ state.L;
        state.as = state.ab & state.bg;
        state.as = state.as & ~ state.L;
        state.bo = state.ab & state.bP;
        state.bo = state.aA ^ state.bo;
        state.bo = state.bo & ~ state.L;
        state.am = state.ab & state.aA;
        state.am = state.aA ^ state.am;
        state.aN = state.ab & ~ state.D;
        state.aN = state.aN & state.L;
        state.ba = state.ab & ~ state.T;
        state.bj = state.ba ^ state.bj;
        state.bj = state.aj & state.bj;
        state.ba = state.ab & ~ state.T;
        state.ba = state.aQ ^ state.ba;
        state.bo = state.ba ^ state.bo;
        state.bj = state.bo ^ state.bj;
        state.bj = state.bj | state.h;
        state.bo = state.aR ^ state.ab;
        state.bo = state.bo ^ state.L;
        state.ba = state.ab & ~ state.D;
        state.ba = state.D  ^ state.ba;
        state.ci = state.ba & ~ state.L;
        state.ci = state.aA ^ state.ci;
        state.ba = state.L  | state.ba;
        state.ba = state.ab ^ state.ba;
        state.ba = state.aj & state.ba;
        state.ba = state.ci ^ state.ba;
        state.bj = state.ba ^ state.bj;
        // c is updated. bj, ba and bv each start from the same c & ~bT, because each is handled
        // differently afterwards.
        state.c  = state.bj ^ state.c;
        state.bj = state.c  & ~ state.bT;
        state.ba = state.c  & ~ state.bT;
        state.ci = state.cg & state.c;
        state.ci = state.k  | state.ci;
        state.bv = state.c  & ~ state.bT;
        state.bv = state.c  ^ state.bv;
        state.bi = state.aI & ~ state.c;
        state.aX = state.c  & ~ state.ce;
        state.aX = state.aX & ~ state.k;
        state.aZ = state.ab & ~ state.D;
        state.aZ = state.bg ^ state.aZ;
        state.av = state.aZ ^ state.av;
        state.av = state.aj & state.av;
        state.aZ = state.ab & state.bg;
        state.aZ = state.aA ^ state.aZ;
        state.z  = state.ab & state.T;
        state.aN = state.z  ^ state.aN;
        state.aN = state.aj & state.aN;
        state.aN = state.as ^ state.aN;
        state.aN = state.h  | state.aN;
        state.z  = state.L  | state.z;
        state.z  = state.am ^ state.z;
        state.av = state.z  ^ state.av;
        state.aR = state.ab & state.aR;
        state.aR = state.D  ^ state.aR;
        state.ar = state.aR ^ state.ar;
        state.ar = state.aj & ~ state.ar;
        state.bP = state.bP ^ state.ab;
        state.aR = state.ab & ~ state.bg;
        state.aR = state.bN ^ state.aR;
        state.aR = state.L  & ~ state.aR;
        state.aR = state.aZ ^ state.aR;
        state.aJ = state.aR ^ state.aJ;
        state.aN = state.aJ ^ state.aN;
        state.e  = state.aN ^ state.e;
        state.aN = state.m  & state.e;
        state.aJ = state.e  & state.A;
        state.aR = state.Y  & state.aJ;
        state.bh = state.aJ ^ state.bh;
        // bN = e & ~A, and z = e & ~bN, which is e & A. For e 1100 and A 1010, bN is 0100 and z is
        // 1000.
        state.bN = state.e  & ~ state.A;
        state.z  = state.e  & ~ state.bN;
        state.am = state.Y  & ~ state.z;
        state.as = state.Y  & ~ state.bN;
        // r, bM, bt and cc all take Y & bN before bN is rewritten to A ^ (Y & ~bN), so all four
        // see the earlier bN.
        state.r  = state.Y  & state.bN;
        state.bM = state.Y  & state.bN;
        state.bt = state.Y  & state.bN;
        state.bt = state.A  ^ state.bt;
        state.aR = state.bN ^ state.aR;
        state.cc = state.Y  & state.bN;
        state.bN = state.Y  & ~ state.bN;
        state.bN = state.A  ^ state.bN;
        state.s  = state.Y  & ~ state.e;
        state.s  = state.e  ^ state.s;
        state.bK = state.A  ^ state.e;
        state.as = state.bK ^ state.as;
        state.bq = state.Y  & ~ state.bK;
        state.bq = state.aJ ^ state.bq;
        state.aJ = state.Y  & state.bK;
        state.aJ = state.z  ^ state.aJ;
        state.z  = state.A  | state.e;
        state.cc = state.z  ^ state.cc;
        state.am = state.z  ^ state.am;
        state.bL = state.Y  & ~ state.e;
        state.bL = state.bK ^ state.bL;
        state.aB = state.Y  & ~ state.e;
        state.aB = state.z  ^ state.aB;
        state.z  = state.A  & ~ state.e;
        state.bR = state.Y  & state.z;
        state.bM = state.z  ^ state.bM;
        state.bH = state.z  | state.e;
        state.by = state.Y  & state.bH;
        state.by = state.bK ^ state.by;
        state.bB = state.Y  & state.bH;
        state.bB = state.A  ^ state.bB;
        state.bY = state.ab & ~ state.aQ;
        state.bY = state.aA ^ state.bY;
        state.bY = state.L  | state.bY;
        state.bY = state.aZ ^ state.bY;
        state.ar = state.bY ^ state.ar;
        state.ar = state.ar & ~ state.h;
        state.ar = state.av ^ state.ar;
        // q is updated. Then ar = (q & ~G) ^ G gives q | G, av = q & ~G, bY = G ^ q and aZ = q &
        // G. For q 1100 and G 1010 these are 1110, 0100, 0110 and 1000.
        state.q  = state.ar ^ state.q;
        state.ar = state.q  & ~ state.G;
        state.ar = state.G  ^ state.ar;
        state.av = state.q  & ~ state.G;
        state.bY = state.G  ^ state.q;
        state.aZ = state.q  & state.G;
        state.aQ = state.ab & ~ state.aQ;
        state.aQ = state.bg ^ state.aQ;
        state.az = state.aQ ^ state.az;
        state.aQ = state.aj & ~ state.az;
        state.aQ = state.bo ^ state.aQ;
        state.az = state.aj & state.az;
        state.bo = state.T  ^ state.ab;
        state.bo = state.bo & ~ state.L;
        state.bo = state.bP ^ state.bo;
        state.az = state.bo ^ state.az;
        state.az = state.az & ~ state.h;
        state.az = state.aQ ^ state.az;
        state.w  = state.az ^ state.w;
        // az starts as ai | w, so aQ = az & ~ai is w & ~ai. az is reassigned to w & ~ai further
        // down, so each use of az must stay on its own side of that reassignment.
        state.az = state.ai | state.w;
        state.W  = state.az ^ state.W;
        state.aQ = state.az & ~ state.ai;
        state.aQ = state.E  | state.aQ;
        state.bo = state.w  & state.ai;
        state.bP = state.E  | state.bo;
        state.bP = state.az ^ state.bP;
        state.bg = state.E  | state.bo;
        state.aA = state.ai & ~ state.bo;
        state.bC = state.aA ^ state.E;
        state.aq = state.w  ^ state.aq;
        state.aE = state.w  ^ state.ai;
        state.aD = state.E  | state.aE;
        state.aD = state.bo ^ state.aD;
        state.aY = state.aE & ~ state.E;
        state.aY = state.az ^ state.aY;
        state.az = state.w  & ~ state.ai;
        state.bg = state.az ^ state.bg;
        state.ae = state.az & ~ state.E;
        state.ae = state.ai ^ state.ae;
        state.bp = state.az & ~ state.E;
        state.az = state.az & ~ state.E;
        state.az = state.aE ^ state.az;
        // aK reads its incoming value here and is rebuilt with C and aC. aC is then narrowed by
        // ag, which still holds its value from before the call, and xored into X.
        state.aK = state.bQ ^ state.aK;
        state.aK = state.C  | state.aK;
        state.aK = state.aC ^ state.aK;
        state.aC = state.ag & ~ state.aK;
        state.aC = state.bz ^ state.aC;
        state.X = state.aC ^ state.X;
        state.bI = state.X  | state.bI;
        state.bI = state.aV ^ state.bI;
        state.bI = state.bE | state.bI;
        state.au = state.X  | state.au;
        state.au = state.bx ^ state.au;
        state.bU = state.X  | state.bU;
        state.bU = state.ao ^ state.bU;
        state.bU = state.bU & ~ state.bE;
        state.bO = state.bO & ~ state.X;
        state.bO = state.aW ^ state.bO;
        state.aw = state.X  | state.aw;
        state.aw = state.bc ^ state.aw;
        state.aw = state.bE | state.aw;
        state.aw = state.bO ^ state.aw;
        // o is updated and used at once for aw and bO. Its earlier uses as a mask read the old o
        // and are unaffected.
        state.o  = state.aw ^ state.o;
        state.aw = state.o  | state.E;
        state.bO = state.b  & ~ state.o;
        state.bZ = state.X  | state.bZ;
        state.bZ = state.ch ^ state.bZ;
        state.bI = state.bZ ^ state.bI;
        // a is updated. The following lines put ac & ~a into bZ, ch, ao, bx and aV, and ac & a
        // into bc and aW, each then narrowed or combined separately.
        state.a  = state.bI ^ state.a;
        state.bI = state.G  & ~ state.a;
        state.bI = state.i  & ~ state.bI;
        state.bZ = state.ac & ~ state.a;
        state.ch = state.ac & ~ state.a;
        state.bc = state.ac & state.a;
        state.aW = state.ac & state.a;
        state.aW = state.E  & ~ state.aW;
        state.ao = state.ac & ~ state.a;
        state.av = state.a  & state.av;
        state.bY = state.bY & ~ state.a;
        state.bx = state.ac & ~ state.a;
        state.bx = state.bx & state.E;
        state.aV = state.ac & ~ state.a;
        state.n = state.n & ~ state.X;
        state.n = state.bX ^ state.n;
        state.n = state.bE | state.n;
        state.n = state.au ^ state.n;
        // K is xored here. Its earlier uses as a mask in the m block saw the value from before the
        // call.
        state.K = state.n  ^ state.K;
        state.bV = state.bV & ~ state.X;
        state.bV = state.bw ^ state.bV;
        state.bU = state.bV ^ state.bU;
        // bb is updated and expanded against ce, I, aI, aO, A and bk, which at this point still
        // hold the I/A terms built above. c and k gate each result.
        state.bb = state.bU ^ state.bb;
        state.bU = state.bb & state.ce;
        state.bU = state.bU & ~ state.c;
        state.bV = state.ce ^ state.bb;
        state.bV = state.c  | state.bV;
        state.bw = state.bb & state.I;
        state.bw = state.H  ^ state.bw;
        state.H = state.bw & ~ state.c;
        state.n = state.bb & state.bk;
        state.n = state.c  | state.n;
        state.au = state.bb & ~ state.aO;
        state.au = state.aI ^ state.au;
        state.bi = state.au ^ state.bi;
        state.bi = state.bi & ~ state.k;
        state.bi = state.bU ^ state.bi;
        state.bU = state.bb & ~ state.I;
        state.bU = state.aI ^ state.bU;
        state.n = state.bU ^ state.n;
        state.bU = state.bb & state.I;
        state.bU = state.I  ^ state.bU;
        state.bU = state.c  | state.bU;
        state.cg = state.bb & state.cg;
        state.bV = state.cg ^ state.bV;
        state.bV = state.bV | state.k;
        state.cg = state.bb & state.I;
        state.cg = state.ce ^ state.cg;
        state.cg = state.cg & ~ state.c;
        state.cg = state.bw ^ state.cg;
        state.cg = state.cg & ~ state.k;
        state.cg = state.n  ^ state.cg;
        state.n = state.c  | state.bb;
        state.n = state.k  & state.n;
        state.bw = state.bb & ~ state.aI;
        state.bw = state.I  ^ state.bw;
        state.bX = state.c  | state.bw;
        state.aC = state.bb & ~ state.I;
        state.aC = state.c  | state.aC;
        state.aC = state.bw ^ state.aC;
        state.aO = state.bb & ~ state.aO;
        state.aO = state.ce ^ state.aO;
        state.bw = state.bb & state.ce;
        state.bw = state.A  ^ state.bw;
        state.bw = state.c  | state.bw;
        state.bw = state.au ^ state.bw;
        state.aX = state.bw ^ state.aX;
        state.bw = state.bb & ~ state.A;
        state.bw = state.aI ^ state.bw;
        state.bU = state.bw ^ state.bU;
        state.n = state.bU ^ state.n;
        state.bU = state.k  | state.bU;
        state.bU = state.aC ^ state.bU;
        state.H = state.bw ^ state.H;
        state.H = state.H  | state.k;
        state.H = state.aO ^ state.H;
        state.aO = state.bb & ~ state.ce;
        state.aO = state.I  ^ state.aO;
        state.aO = state.aO & ~ state.c;
        state.bV = state.aO ^ state.bV;
        state.bk = state.bb & state.bk;
        state.bk = state.ce ^ state.bk;
        state.bX = state.bk ^ state.bX;
        state.ci = state.bX ^ state.ci;
        state.ag = state.aK & ~ state.ag;
        state.ag = state.bz ^ state.ag;
        // ag reads the rebuilt aK and is xored into J. J then gates the cf, an, ax, cb and ay
        // terms and is combined with t and B below.
        state.J = state.ag ^ state.J;
        state.cf = state.J  | state.cf;
        state.cf = state.bD ^ state.cf;
        state.cf = state.cf & state.R;
        state.an = state.an & ~ state.J;
        state.an = state.be ^ state.an;
        state.ax = state.J  | state.ax;
        state.ax = state.aT ^ state.ax;
        // aT = t & ~J, and be = t & ~aT, which is t & J. For t 1100 and J 1010 these are 0100 and
        // 1000. ag and be then both take B | be, and only be is narrowed by af.
        state.aT = state.t  & ~ state.J;
        state.be = state.t  & ~ state.aT;
        state.bD = state.d  | state.be;
        state.ag = state.B  | state.be;
        state.be = state.B  | state.be;
        state.be = state.af & state.be;
        state.bz = state.aT & ~ state.B;
        state.bz = state.aT ^ state.bz;
        state.bz = state.af & state.bz;
        state.cb = state.cb & ~ state.J;
        state.cb = state.bW ^ state.cb;
        state.cf = state.cb ^ state.cf;
        // g is updated. cf becomes (g | bs) ^ bs, which is g & ~bs: g 1100 and bs 1010 give 1110,
        // then 0100. cb and cf both take cf & ai, with cb first so it reads cf before cf is
        // overwritten.
        state.g  = state.cf ^ state.g;
        state.cf = state.g  | state.bs;
        state.cf = state.bs ^ state.cf;
        state.cb = state.cf & state.ai;
        state.cf = state.cf & state.ai;
        state.bW = state.ai & ~ state.g;
        state.bW = state.aa & ~ state.bW;
        // aK = g | bs is used twice. bX takes it without the ai bits, then aK itself is widened by
        // ai, so bX must be computed before the widening.
        state.aK = state.g  | state.bs;
        state.bX = state.aK & ~ state.ai;
        state.aK = state.ai | state.aK;
        state.bk = state.J  ^ state.B;
        state.bk = state.af & state.bk;
        state.ce = state.J  & ~ state.B;
        state.ce = state.t  ^ state.ce;
        state.ce = state.af & ~ state.ce;
        state.ce = state.t  ^ state.ce;
        state.ce = state.d  | state.ce;
        state.ce = state.bz ^ state.ce;
        state.ce = state.ce & ~ state.l;
        state.bA = state.J  | state.bA;
        state.bA = state.ah ^ state.bA;
        state.bA = state.R  & ~ state.bA;
        state.bA = state.an ^ state.bA;
        // bF is updated and clears bits in bV, aX, c and bv. N, T and bE are then xored with the
        // results, and H gets its last assignment of the call by xor with R.
        state.bF = state.bA ^ state.bF;
        state.bV = state.bV & ~ state.bF;
        state.bV = state.n  ^ state.bV;
        state.N = state.bV ^ state.N;
        state.aX = state.aX & ~ state.bF;
        state.aX = state.ci ^ state.aX;
        state.T = state.aX ^ state.T;
        state.aX = state.c  & ~ state.bF;
        state.bi = state.bF | state.bi;
        state.bi = state.cg ^ state.bi;
        state.bE = state.bi ^ state.bE;
        state.H = state.bF | state.H;
        state.H = state.bU ^ state.H;
        state.H = state.H  ^ state.R;
        state.bv = state.bv & ~ state.bF;
        state.ay = state.J  | state.ay;
        state.ay = state.bd ^ state.ay;
        state.ay = state.ay & state.R;
        state.bd = state.J  ^ state.t;
        // bd = J ^ t is xored into cd, then bU = cd ^ af and cd = af | cd. These lines are the
        // only reads of cd.
        state.cd = state.bd ^ state.cd;
        state.bU = state.cd ^ state.af;
        state.cd = state.af | state.cd;
        state.bi = state.J  & ~ state.t;
        state.cg = state.bi ^ state.B;
        state.cg = state.cg ^ state.af;
        state.aP = state.bi ^ state.aP;
        state.be = state.aP ^ state.be;
        state.be = state.be & ~ state.d;
        state.ci = state.bi & ~ state.B;
        state.bV = state.bi & ~ state.B;
        state.bV = state.aT ^ state.bV;
        state.ag = state.bi ^ state.ag;
        state.n = state.af & ~ state.ag;
        state.n = state.bV ^ state.n;
        state.be = state.n  ^ state.be;
        state.ag = state.af & state.ag;
        // n is assigned twice. J & ~B xored with aT feeds bk, then n ends as af & ~(J & ~B), which
        // is the value the next call reads when it xors bH into n.
        state.n = state.J  & ~ state.B;
        state.n = state.aT ^ state.n;
        state.bk = state.n  ^ state.bk;
        state.bk = state.bk & ~ state.d;
        state.n = state.J  & ~ state.B;
        state.n = state.af & ~ state.n;
        // bV = (B | J) ^ aT and bA = bV | af end the pass. Like every field written above, they
        // keep their values after the method returns.
        state.bV = state.B  | state.J;
        state.bV = state.aT ^ state.bV;
        state.bA = state.bV | state.af;
    }
}
