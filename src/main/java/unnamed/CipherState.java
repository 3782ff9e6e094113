/*
 * Holds a fixed set of 64-bit registers as package-private fields with no methods, so every
 * transform given the same instance reads the values that earlier ones left behind.
 */
package unnamed;

/**
 * The registers that the bitsliced transforms read and write in place.
 */
final class CipherState {
    /**
     * Every field starts at zero, the Java default for long, and the class has no reset. Reusing
     * one instance carries over whatever the last transform wrote, so starting from zero needs a
     * fresh instance.
     */
    long
        A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z, a, aA, aB, aC,
        aD, aE, aF, aG, aH, aI, aJ, aK, aL, aM, aN, aO, aP, aQ, aR, aS, aT, aU, aV, aW, aX, aY, aZ,
        aa, ab, ac, ad, ae, af, ag, ah, ai, aj, ak, al, am, an, ao, ap, aq, ar, as, at, au, av, aw,
        ax, ay, az, b, bA, bB, bC, bD, bE, bF, bG, bH, bI, bJ, bK, bL, bM, bN, bO, bP, bQ, bR, bS,
        bT, bU, bV, bW, bX, bY, bZ, ba, bb, bc, bd, be, bf, bg, bh, bi, bj, bk, bl, bm, bn, bo, bp,
        bq, br, bs, bt, bu, bv, bw, bx, by, bz, c, cA, cB, cC, cD, cE, cF, cG, cH, cI, cJ, cK, cL,
        cM, ca, cb, cc, cd, ce, cf, cg, ch, ci, cj, ck, cl, cm, cn, co, cp, cq, cr, cs, ct, cu, cv,
        cw, cx, cy, cz, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, regA, regB, regC, regD, regF,
        regG, regH, regI, regJ, regK, regL, regM, regN, regO, regP, regQ, regS, regT, regV, regW,
        regX, regY, rega, regaA, regaB, regaC, regaD, regaE, regaG, regaH, regaI, regaJ, regaK,
        regaL, regaN, regaO, regaP, regaQ, regaR, regaS, regaT, regaU, regaV, regaW, regaX, regaY,
        regaZ, regaa, regab, regac, regae, regaf, regag, regah, regai, regaj, regak, regal, regam,
        regan, regao, regap, regaq, regar, regas, regat, regau, regav, regaw, regax, regay, regaz,
        regb, regbA, regbB, regbC, regbD, regbE, regbF, regbG, regbH, regbI, regbJ, regbK, regbL,
        regbM, regbN, regbO, regbP, regbQ, regbR, regbT, regbU, regbV, regbW, regbX, regbY, regbZ,
        regba, regbb, regbc, regbd, regbe, regbg, regbh, regbi, regbj, regbk, regbl, regbm, regbn,
        regbo, regbp, regbq, regbr, regbs, regbt, regbu, regbv, regbw, regbx, regby, regbz, regc,
        regcb, regcc, regcd, regce, regcf, regcg, regch, regci, regd, rege, regf, regg, regh, regi,
        regj, regk, regl, regn, rego, regp, regq, regr, regs, regt, regu, regv, regw, regx, regy,
        regz, s, t, u, v, w, x, y, z;
}
