/*
 * Updates one shared f object in place through the h interface's zzc method, using a long fixed
 * chain of AND, OR, XOR and complement steps on its fields. The constructor keeps the f reference,
 * and each zzc call reads and rewrites that object's fields in one straight pass with no branches
 * or loops, so the result depends only on the field values at entry. Many fields serve both as
 * carried state and as scratch, so the order of the statements is part of the result. The values
 * written stay in f for whatever next uses that object.
 */
package com.google.android.gms.c;

/**
 * Holds no state of its own. Every value it works on lives in the f it was built with, so two k
 * instances made from the same f act on the same fields.
 */
final class k
  implements h
{
  /**
   * Reference to the shared field set. zzc changes that object in place, so any other holder of
   * the same f sees the new values once a call returns.
   */
  final f a;

  /**
   * Stores the given f as it is, with no check. With a null reference, the first field access in
   * zzc would throw NullPointerException.
   */
  k(f state)
  {
    this.a = state;
  }

  // Scrambles the shared state with a fixed sequence of bitwise steps; the byte arrays are not read.
  @Override
  public void zzc(byte[] input, byte[] output)
  {
    // The chain begins by folding aR, and then C, into aN, with br's bits cleared in between. At
    // this point aN, ao and U still hold their values from before the call, because none of them
    // has been rewritten yet.
    this.a.aN ^= this.a.aR;
    // 0xFFFFFFFF ^ x is the bitwise complement of x, so this form and every later x & (0xFFFFFFFF
    // ^ y) mean x AND NOT y. For example, aN = 1100 and br = 1010 give 1100 & 0101 = 0100. The
    // result is the same whether the fields are int or long, because the literal widens to all
    // ones.
    this.a.aN &= (0xFFFFFFFF ^ this.a.br);
    this.a.aN ^= this.a.C;
    this.a.ao ^= this.a.aN;
    // Replaces ao with bt AND NOT ao: each bit of bt survives only where the freshly mixed ao is
    // zero.
    this.a.ao = (this.a.bt & (0xFFFFFFFF ^ this.a.ao));
    this.a.ao ^= this.a.cv;
    // U is one of the carried fields that receive the XOR of a computed value. Once updated, it
    // selects bits of M and ci for the next block, so the statements below must see the new U.
    this.a.U ^= this.a.ao;
    this.a.ao = (this.a.U & (0xFFFFFFFF ^ this.a.ci));
    this.a.cv = (this.a.M & this.a.ao);
    // bt and aN split M by U. bt keeps M's bits outside U and aN keeps those inside U, so the two
    // are disjoint and XOR back to M. With M = 1111 and U = 0011, bt = 1100 and aN = 0011. The old
    // bt and aN were last used above, before being overwritten here.
    this.a.bt = (this.a.M & (0xFFFFFFFF ^ this.a.U));
    this.a.aN = (this.a.M & this.a.U);
    this.a.C = (this.a.U & this.a.ci);
    // Because C is U AND ci, ci AND NOT C equals ci AND NOT U. For example, U = 0011 and ci = 0101
    // give C = 0001 and aR = 0100.
    this.a.aR = (this.a.ci & (0xFFFFFFFF ^ this.a.C));
    this.a.bB ^= this.a.C;
    this.a.aN ^= this.a.C;
    this.a.H = (this.a.ay & this.a.aN);
    this.a.aN |= this.a.ay;
    this.a.cD = (this.a.M & this.a.C);
    this.a.cD ^= this.a.U;
    this.a.cD |= this.a.ay;
    // cr is folded with C while it still holds its incoming value. It is overwritten with U | ci a
    // few steps below, so that old value lives on only through aw, aH and ag.
    this.a.cr ^= this.a.C;
    this.a.aw = (this.a.ay & this.a.cr);
    this.a.aw ^= this.a.bB;
    this.a.aH = (this.a.cr | this.a.ay);
    this.a.aH ^= this.a.bB;
    this.a.ag ^= this.a.U;
    this.a.ag &= this.a.ay;
    this.a.ag ^= this.a.cr;
    this.a.ag &= (0xFFFFFFFF ^ this.a.E);
    // From here on, cr is scratch that gets reset several times in this method: first to U | ci,
    // then U AND NOT ci, then U ^ ci. Each read of cr depends on which assignment came last.
    this.a.cr = (this.a.U | this.a.ci);
    this.a.bB = (this.a.M & (0xFFFFFFFF ^ this.a.cr));
    this.a.bB ^= this.a.ci;
    this.a.bB &= this.a.ay;
    this.a.cF = (this.a.M & this.a.cr);
    this.a.cF ^= this.a.aR;
    this.a.aQ = (this.a.ay | this.a.cF);
    this.a.aQ ^= this.a.bp;
    this.a.bB ^= this.a.cF;
    this.a.bB &= (0xFFFFFFFF ^ this.a.E);
    // Rebuilds M & cr because cF has changed since it last held that value. It must run before cr
    // is narrowed in the next step; M and cr are otherwise unchanged in between.
    this.a.cF = (this.a.M & this.a.cr);
    // With cr = U | ci, clearing ci's bits leaves U AND NOT ci. For example, U = 0011 and ci =
    // 0101 give 0111 & 1010 = 0010.
    this.a.cr &= (0xFFFFFFFF ^ this.a.ci);
    this.a.cF ^= this.a.cr;
    this.a.cF |= this.a.ay;
    this.a.bp = (this.a.M & (0xFFFFFFFF ^ this.a.cr));
    this.a.bp ^= this.a.ao;
    this.a.bp &= (0xFFFFFFFF ^ this.a.ay);
    this.a.aV = (this.a.ci & (0xFFFFFFFF ^ this.a.U));
    this.a.g ^= this.a.aV;
    this.a.av = (this.a.g & (0xFFFFFFFF ^ this.a.ay));
    this.a.av ^= this.a.bt;
    this.a.av |= this.a.E;
    this.a.av ^= this.a.aQ;
    this.a.aQ = (this.a.g & (0xFFFFFFFF ^ this.a.ay));
    this.a.aQ ^= this.a.U;
    this.a.aQ |= this.a.E;
    this.a.bt = (this.a.M & this.a.aV);
    this.a.bt ^= this.a.cr;
    this.a.bp ^= this.a.bt;
    this.a.bp |= this.a.E;
    // This is the third meaning of cr: the bits where exactly one of U and ci is set.
    this.a.cr = (this.a.U ^ this.a.ci);
    this.a.cv ^= this.a.cr;
    this.a.cD ^= this.a.cv;
    this.a.ag ^= this.a.cD;
    this.a.cD = (this.a.M & (0xFFFFFFFF ^ this.a.cr));
    this.a.cD ^= this.a.aR;
    this.a.cF ^= this.a.cD;
    this.a.bp ^= this.a.cF;
    this.a.cF = (this.a.M & (0xFFFFFFFF ^ this.a.cr));
    this.a.cF ^= this.a.ao;
    this.a.cF &= this.a.ay;
    this.a.cF ^= this.a.g;
    this.a.cF &= (0xFFFFFFFF ^ this.a.E);
    this.a.cF ^= this.a.aw;
    // ac is read here with its value from before the call. It is rewritten much later, and after
    // that the same field gates a different set of steps.
    this.a.cF = (this.a.ac & (0xFFFFFFFF ^ this.a.cF));
    this.a.aw = (this.a.M & this.a.cr);
    this.a.aw ^= this.a.ao;
    this.a.aw &= (0xFFFFFFFF ^ this.a.ay);
    this.a.aw ^= this.a.C;
    this.a.aw &= (0xFFFFFFFF ^ this.a.E);
    this.a.aw ^= this.a.aH;
    this.a.aw &= this.a.ac;
    this.a.aw ^= this.a.bp;
    // bz takes the XOR of the block result held in aw and then selects bits for the next group.
    // After this, aw is free and gets a new meaning from X and am.
    this.a.bz ^= this.a.aw;
    this.a.bN &= this.a.bz;
    this.a.bN ^= this.a.aa;
    this.a.aa = (this.a.bz & this.a.bw);
    this.a.aa ^= this.a.aM;
    this.a.X &= this.a.bz;
    this.a.X ^= this.a.i;
    this.a.X &= this.a.cf;
    this.a.ai |= this.a.bz;
    this.a.ai ^= this.a.bw;
    this.a.X ^= this.a.ai;
    this.a.X ^= this.a.M;
    // Once X is fixed, these steps derive its combinations with am. For example, X = 0110 and am =
    // 0011 give ai = 0010, bw = 0001, i = 0100, aw = 0101, bp = 0111 and aH = 0001. bw and aH are
    // equal here, because am AND NOT (X AND am) is am AND NOT X.
    this.a.ai = (this.a.X & this.a.am);
    this.a.bw = (this.a.am & (0xFFFFFFFF ^ this.a.ai));
    this.a.i = (this.a.X & (0xFFFFFFFF ^ this.a.am));
    this.a.aM = (this.a.o & this.a.X);
    this.a.aw = (this.a.X ^ this.a.am);
    this.a.bp = (this.a.am | this.a.X);
    this.a.aH = (this.a.am & (0xFFFFFFFF ^ this.a.X));
    this.a.by = (this.a.bz & (0xFFFFFFFF ^ this.a.by));
    this.a.by ^= this.a.d;
    this.a.by = (this.a.cf & (0xFFFFFFFF ^ this.a.by));
    this.a.by ^= this.a.bN;
    this.a.y ^= this.a.by;
    this.a.by = (this.a.y | this.a.aI);
    this.a.by ^= this.a.aI;
    this.a.by &= (0xFFFFFFFF ^ this.a.S);
    // bN becomes the complement of y; for example, y = 0 gives all ones (-1). This replaces the bN
    // that was read earlier in this method.
    this.a.bN = (0xFFFFFFFF ^ this.a.y);
    this.a.d = (this.a.aI & (0xFFFFFFFF ^ this.a.y));
    this.a.d |= this.a.S;
    this.a.ao = (this.a.aI ^ this.a.y);
    this.a.g = (this.a.ao & this.a.S);
    this.a.cD = (this.a.y | this.a.aI);
    this.a.bU &= this.a.bz;
    this.a.bU ^= this.a.cm;
    this.a.bU = (this.a.cf & (0xFFFFFFFF ^ this.a.bU));
    this.a.an = (this.a.bz & (0xFFFFFFFF ^ this.a.an));
    this.a.an ^= this.a.r;
    this.a.bU ^= this.a.an;
    this.a.aP ^= this.a.bU;
    // bU and an both receive the same value, aP AND NOT bs.
    this.a.bU = (this.a.aP & (0xFFFFFFFF ^ this.a.bs));
    this.a.an = (this.a.aP & (0xFFFFFFFF ^ this.a.bs));
    this.a.bQ &= this.a.bz;
    this.a.bQ ^= this.a.cj;
    this.a.bQ = (this.a.cf & (0xFFFFFFFF ^ this.a.bQ));
    this.a.bQ ^= this.a.aa;
    this.a.Q ^= this.a.bQ;
    this.a.bQ = (this.a.bu & (0xFFFFFFFF ^ this.a.Q));
    this.a.aa = (0xFFFFFFFF ^ this.a.Q);
    this.a.cj = (this.a.M & (0xFFFFFFFF ^ this.a.cr));
    this.a.cj ^= this.a.ci;
    this.a.cj |= this.a.ay;
    this.a.cj ^= this.a.bt;
    this.a.bB ^= this.a.cj;
    this.a.cF ^= this.a.bB;
    // br takes the XOR of cF, the result of the long chain above, and then gates many of the
    // following steps. br's incoming value was read only once before this, at the start of the
    // method.
    this.a.br ^= this.a.cF;
    this.a.cB &= (0xFFFFFFFF ^ this.a.br);
    this.a.cB ^= this.a.cx;
    this.a.cx = (this.a.br | this.a.aK);
    this.a.cx ^= this.a.bv;
    this.a.cx = (this.a.aT & (0xFFFFFFFF ^ this.a.cx));
    this.a.cx ^= this.a.a;
    this.a.cx |= this.a.aF;
    this.a.aS &= (0xFFFFFFFF ^ this.a.br);
    this.a.aS ^= this.a.bI;
    this.a.aS = (this.a.aT & (0xFFFFFFFF ^ this.a.aS));
    this.a.bM = (this.a.br & (0xFFFFFFFF ^ this.a.bM));
    this.a.bM ^= this.a.ch;
    this.a.bI = (this.a.aK & (0xFFFFFFFF ^ this.a.br));
    this.a.bI ^= this.a.ch;
    this.a.aO |= this.a.br;
    this.a.aO ^= this.a.cy;
    this.a.aO = (this.a.aT & (0xFFFFFFFF ^ this.a.aO));
    this.a.aO ^= this.a.bM;
    this.a.W |= this.a.br;
    this.a.W ^= this.a.R;
    this.a.W &= this.a.aT;
    this.a.W ^= this.a.bI;
    this.a.W |= this.a.aF;
    this.a.W ^= this.a.aO;
    this.a.bC ^= this.a.W;
    // W is rebuilt from bC, X and aH, then narrowed by o and XORed with (bC AND NOT X) ^ X. The
    // previous W was last read in the bC update just above.
    this.a.W = (this.a.bC & (0xFFFFFFFF ^ this.a.X));
    this.a.W ^= this.a.aH;
    this.a.W &= this.a.o;
    this.a.aO = (this.a.bC & (0xFFFFFFFF ^ this.a.X));
    this.a.aO ^= this.a.X;
    this.a.W ^= this.a.aO;
    this.a.bI = (this.a.bC & this.a.ai);
    this.a.bI ^= this.a.aw;
    this.a.aM ^= this.a.bI;
    this.a.R = (this.a.bC & (0xFFFFFFFF ^ this.a.ai));
    this.a.bM = (this.a.R & (0xFFFFFFFF ^ this.a.o));
    this.a.bM ^= this.a.bI;
    this.a.R |= this.a.o;
    this.a.R ^= this.a.aO;
    this.a.aO = (this.a.bC & (0xFFFFFFFF ^ this.a.bp));
    this.a.aO ^= this.a.bp;
    this.a.aO |= this.a.o;
    this.a.bI = (this.a.bC & this.a.bp);
    this.a.bI ^= this.a.i;
    this.a.cy = (this.a.bC & this.a.X);
    this.a.cy ^= this.a.aw;
    this.a.aw = (this.a.bC & (0xFFFFFFFF ^ this.a.am));
    this.a.aw ^= this.a.am;
    this.a.ch = (this.a.bC & (0xFFFFFFFF ^ this.a.am));
    this.a.ch &= (0xFFFFFFFF ^ this.a.o);
    this.a.ch ^= this.a.aw;
    this.a.aw = (this.a.bC & this.a.ai);
    this.a.a = (this.a.bC & this.a.aH);
    this.a.a ^= this.a.am;
    this.a.bv = (this.a.bC & (0xFFFFFFFF ^ this.a.ai));
    this.a.bv ^= this.a.aH;
    this.a.cF = (this.a.bC & this.a.i);
    this.a.bB = (this.a.bC & this.a.am);
    this.a.bB ^= this.a.i;
    this.a.bB &= (0xFFFFFFFF ^ this.a.o);
    this.a.bB ^= this.a.cy;
    this.a.cy = (this.a.X ^ this.a.bC);
    this.a.cy ^= this.a.o;
    this.a.bw ^= this.a.bC;
    this.a.bw = (this.a.o & (0xFFFFFFFF ^ this.a.bw));
    this.a.bw ^= this.a.aw;
    this.a.bp = (this.a.bC & (0xFFFFFFFF ^ this.a.bp));
    this.a.bp |= this.a.o;
    this.a.bp ^= this.a.a;
    this.a.ai = (this.a.bC & this.a.ai);
    this.a.ai ^= this.a.am;
    this.a.ai &= this.a.o;
    this.a.ai ^= this.a.aw;
    this.a.aK ^= this.a.br;
    this.a.aS ^= this.a.aK;
    this.a.aK = (this.a.br | this.a.cz);
    this.a.aK ^= this.a.s;
    this.a.bL ^= this.a.aK;
    this.a.bL &= (0xFFFFFFFF ^ this.a.aF);
    this.a.aK = (this.a.cA & (0xFFFFFFFF ^ this.a.br));
    this.a.aK ^= this.a.cC;
    this.a.ci ^= this.a.aK;
    // aK is reassigned as the complement of the just-updated ci, after its earlier values have
    // been consumed by aS and ci.
    this.a.aK = (0xFFFFFFFF ^ this.a.ci);
    this.a.s = (this.a.aJ & this.a.br);
    this.a.s ^= this.a.af;
    this.a.I ^= this.a.s;
    this.a.s = (this.a.I & (0xFFFFFFFF ^ this.a.bu));
    this.a.a = (this.a.bu & (0xFFFFFFFF ^ this.a.I));
    this.a.i = (this.a.I & this.a.bu);
    this.a.cj = (this.a.bu & (0xFFFFFFFF ^ this.a.i));
    this.a.bt = (this.a.I ^ this.a.bu);
    this.a.r = (this.a.bt & this.a.Q);
    this.a.cm = (0xFFFFFFFF ^ this.a.I);
    this.a.aR = (this.a.I | this.a.bu);
    this.a.cv = (this.a.aR & (0xFFFFFFFF ^ this.a.bu));
    this.a.cb |= this.a.br;
    this.a.cb ^= this.a.bk;
    this.a.cb &= this.a.aT;
    this.a.cA = (this.a.br & (0xFFFFFFFF ^ this.a.cA));
    this.a.cA ^= this.a.cC;
    this.a.be ^= this.a.cA;
    this.a.cA = (this.a.be & this.a.bs);
    this.a.cC = (this.a.be & (0xFFFFFFFF ^ this.a.aP));
    this.a.ck |= this.a.br;
    this.a.ck ^= this.a.cg;
    this.a.bO ^= this.a.ck;
    this.a.bL ^= this.a.bO;
    this.a.u ^= this.a.bL;
    this.a.t &= this.a.br;
    this.a.t ^= this.a.cz;
    this.a.t = (this.a.aT & (0xFFFFFFFF ^ this.a.t));
    this.a.t ^= this.a.cB;
    this.a.t &= (0xFFFFFFFF ^ this.a.aF);
    this.a.t ^= this.a.aS;
    this.a.bF ^= this.a.t;
    this.a.t = (this.a.bF & this.a.y);
    this.a.cg &= (0xFFFFFFFF ^ this.a.br);
    this.a.cg ^= this.a.as;
    this.a.cb ^= this.a.cg;
    this.a.cx ^= this.a.cb;
    // cx also takes the current U, which was last set near the top of the method. U is overwritten
    // shortly after this point, so moving this XOR later would change its result.
    this.a.cx ^= this.a.U;
    this.a.cb = (this.a.cx | this.a.S);
    this.a.cg = (this.a.cx & this.a.S);
    this.a.as = (0xFFFFFFFF ^ this.a.cx);
    this.a.aJ |= this.a.br;
    this.a.aJ ^= this.a.af;
    this.a.bT ^= this.a.aJ;
    this.a.aJ = (0xFFFFFFFF ^ this.a.bT);
    this.a.cr = (this.a.M & this.a.cr);
    this.a.cr ^= this.a.aV;
    this.a.cr &= this.a.ay;
    // M still holds its incoming value here and is read for the last time. U is now rewritten as M
    // AND NOT U, and M itself is replaced a little further down.
    this.a.U = (this.a.M & (0xFFFFFFFF ^ this.a.U));
    this.a.U ^= this.a.C;
    this.a.cr ^= this.a.U;
    this.a.cr |= this.a.E;
    this.a.H ^= this.a.U;
    this.a.cr ^= this.a.H;
    this.a.cr = (this.a.ac & (0xFFFFFFFF ^ this.a.cr));
    this.a.cr ^= this.a.ag;
    // j takes the XOR of the cr result. Together with aL, bl and bi, it then drives the next
    // group.
    this.a.j ^= this.a.cr;
    this.a.cr = (this.a.j | this.a.aL);
    this.a.ag = (this.a.bl | this.a.cr);
    this.a.ag ^= this.a.j;
    this.a.H = (this.a.cr & this.a.bi);
    this.a.cr = (this.a.bi & (0xFFFFFFFF ^ this.a.cr));
    this.a.cr ^= this.a.ag;
    this.a.ag = (this.a.aL & (0xFFFFFFFF ^ this.a.j));
    this.a.C = (this.a.aL & (0xFFFFFFFF ^ this.a.ag));
    this.a.bD ^= this.a.ag;
    this.a.bD &= (0xFFFFFFFF ^ this.a.bi);
    this.a.bD ^= this.a.cc;
    this.a.bo ^= this.a.ag;
    // M is reused from here on, as j AND NOT aL. Its value from before the call has been fully
    // consumed by the steps above.
    this.a.M = (this.a.j & (0xFFFFFFFF ^ this.a.aL));
    this.a.ay = (this.a.bi & (0xFFFFFFFF ^ this.a.M));
    this.a.ay ^= this.a.bo;
    this.a.J ^= this.a.ay;
    this.a.bX ^= this.a.M;
    this.a.bX = (this.a.bi & (0xFFFFFFFF ^ this.a.bX));
    this.a.bX ^= this.a.C;
    this.a.bX = (this.a.bE & (0xFFFFFFFF ^ this.a.bX));
    this.a.C = (this.a.aL | this.a.M);
    this.a.ay = (this.a.j ^ this.a.aL);
    this.a.bo = (this.a.ay & (0xFFFFFFFF ^ this.a.bl));
    this.a.bo ^= this.a.ay;
    this.a.bo &= this.a.bi;
    this.a.bo ^= this.a.cc;
    this.a.bo = (this.a.bE & (0xFFFFFFFF ^ this.a.bo));
    this.a.bo ^= this.a.cr;
    this.a.bo |= this.a.al;
    this.a.bf ^= this.a.ay;
    this.a.cr = (this.a.bf & (0xFFFFFFFF ^ this.a.bi));
    this.a.cr ^= this.a.bf;
    this.a.cc = (this.a.bf & this.a.bi);
    this.a.bf = (this.a.bi & (0xFFFFFFFF ^ this.a.bf));
    this.a.bf ^= this.a.ag;
    this.a.ag = (this.a.bl | this.a.ay);
    this.a.ag ^= this.a.M;
    this.a.ag = (this.a.bi & (0xFFFFFFFF ^ this.a.ag));
    this.a.M = (this.a.ay ^ this.a.bl);
    this.a.H ^= this.a.M;
    this.a.bX ^= this.a.H;
    this.a.bo ^= this.a.bX;
    // A takes the XOR of bo and then gates the following block, mostly in combination with I, bu,
    // Q and bF.
    this.a.A ^= this.a.bo;
    this.a.bo = (this.a.bF & (0xFFFFFFFF ^ this.a.A));
    this.a.H = (this.a.A & this.a.aR);
    this.a.M = (this.a.A & this.a.s);
    this.a.M ^= this.a.cv;
    this.a.aV = (this.a.A & this.a.I);
    this.a.aV ^= this.a.bt;
    this.a.aV &= this.a.Q;
    this.a.af = (this.a.A ^ this.a.bF);
    this.a.aS = (this.a.A & this.a.bu);
    this.a.aS ^= this.a.I;
    this.a.cB = (this.a.aS & (0xFFFFFFFF ^ this.a.Q));
    this.a.cz = (this.a.A & (0xFFFFFFFF ^ this.a.I));
    this.a.cz ^= this.a.s;
    this.a.cz &= (0xFFFFFFFF ^ this.a.Q);
    this.a.cv = (this.a.A & (0xFFFFFFFF ^ this.a.cv));
    this.a.cv ^= this.a.a;
    this.a.cv &= (0xFFFFFFFF ^ this.a.Q);
    this.a.s = (this.a.A & (0xFFFFFFFF ^ this.a.i));
    this.a.s ^= this.a.aR;
    this.a.bL = (this.a.A & this.a.bu);
    this.a.cB ^= this.a.bL;
    this.a.bL = (this.a.A & (0xFFFFFFFF ^ this.a.cj));
    this.a.bL ^= this.a.bt;
    this.a.bO = (this.a.Q | this.a.bL);
    this.a.ck = (this.a.A & (0xFFFFFFFF ^ this.a.I));
    this.a.ck ^= this.a.bu;
    this.a.bk = (this.a.Q | this.a.ck);
    this.a.ck |= this.a.Q;
    this.a.a = (this.a.A & this.a.a);
    this.a.a |= this.a.Q;
    this.a.ct = (this.a.A & this.a.bF);
    this.a.at = (this.a.bF & (0xFFFFFFFF ^ this.a.ct));
    this.a.ba = (this.a.bb & this.a.ct);
    this.a.bx = (this.a.A | this.a.bF);
    this.a.aX = (this.a.bx & (0xFFFFFFFF ^ this.a.bF));
    this.a.bJ = (this.a.A & (0xFFFFFFFF ^ this.a.bF));
    this.a.bR = (this.a.bb & this.a.bJ);
    this.a.bY = (this.a.bb & this.a.bJ);
    this.a.ca = (this.a.A & (0xFFFFFFFF ^ this.a.cj));
    this.a.ca ^= this.a.aR;
    this.a.a ^= this.a.ca;
    this.a.bO ^= this.a.ca;
    this.a.ca = (this.a.A & (0xFFFFFFFF ^ this.a.aR));
    this.a.ca ^= this.a.aR;
    this.a.ca |= this.a.Q;
    this.a.ca ^= this.a.H;
    this.a.H = (this.a.A & (0xFFFFFFFF ^ this.a.cj));
    this.a.au = (this.a.Q | this.a.H);
    this.a.au ^= this.a.bL;
    this.a.bk ^= this.a.H;
    this.a.H = (this.a.A & (0xFFFFFFFF ^ this.a.bt));
    this.a.bL = (this.a.H & (0xFFFFFFFF ^ this.a.Q));
    this.a.bL ^= this.a.s;
    this.a.r ^= this.a.H;
    this.a.H = (this.a.A & (0xFFFFFFFF ^ this.a.bu));
    this.a.H ^= this.a.bu;
    this.a.H &= (0xFFFFFFFF ^ this.a.Q);
    this.a.H ^= this.a.aS;
    this.a.aS = (this.a.A & (0xFFFFFFFF ^ this.a.I));
    this.a.aS ^= this.a.bt;
    this.a.ck ^= this.a.aS;
    // Q is overwritten here after its many reads above. Every earlier step that used Q therefore
    // saw its previous value.
    this.a.Q = (this.a.aS & (0xFFFFFFFF ^ this.a.Q));
    this.a.Q ^= this.a.M;
    this.a.cv ^= this.a.aS;
    this.a.aR = (this.a.A & this.a.aR);
    this.a.aR ^= this.a.i;
    this.a.bQ ^= this.a.aR;
    this.a.aR = (this.a.j & (0xFFFFFFFF ^ this.a.bl));
    this.a.i = (this.a.aR & this.a.bi);
    this.a.i &= this.a.bE;
    this.a.i ^= this.a.cr;
    this.a.i |= this.a.al;
    this.a.cr = (this.a.j & this.a.aL);
    this.a.K ^= this.a.cr;
    this.a.K &= this.a.bi;
    this.a.cr = (this.a.j & (0xFFFFFFFF ^ this.a.bl));
    this.a.cr ^= this.a.ay;
    this.a.ag ^= this.a.cr;
    this.a.ag = (this.a.bE & (0xFFFFFFFF ^ this.a.ag));
    this.a.ag ^= this.a.bf;
    this.a.ag &= this.a.al;
    this.a.ag ^= this.a.bX;
    // E was read several times above with its incoming value. After this XOR, the next steps split
    // it against S, so where each read of E falls relative to this update decides which value it
    // sees.
    this.a.E ^= this.a.ag;
    // With S = 0101 and E = 0011, these steps give ag = 0110, bX = 0001, bf = 0100, E | bf = 0111
    // (before cx's bits are cleared), ay = 0010, aS = 0001 and s = 0111. aS, which is E AND NOT
    // ay, equals bX in value.
    this.a.ag = (this.a.S ^ this.a.E);
    this.a.bX = (this.a.S & this.a.E);
    this.a.bf = (this.a.S & (0xFFFFFFFF ^ this.a.E));
    this.a.cr = (this.a.E | this.a.bf);
    this.a.cr &= (0xFFFFFFFF ^ this.a.cx);
    this.a.ay = (this.a.E & (0xFFFFFFFF ^ this.a.S));
    this.a.aS = (this.a.E & (0xFFFFFFFF ^ this.a.ay));
    this.a.M = (this.a.aS & (0xFFFFFFFF ^ this.a.cx));
    this.a.bt = (this.a.cx | this.a.aS);
    this.a.s = (this.a.S | this.a.E);
    this.a.bh = (0xFFFFFFFF ^ this.a.E);
    this.a.ar = (this.a.bl | this.a.j);
    this.a.ar ^= this.a.C;
    this.a.C = (this.a.bi | this.a.ar);
    this.a.C ^= this.a.aR;
    this.a.C &= this.a.bE;
    this.a.C ^= this.a.bD;
    this.a.i ^= this.a.C;
    this.a.O ^= this.a.i;
    // O ^ 0xFFFFFFFF is the complement of O with the operands swapped, so i becomes NOT O.
    this.a.i = (this.a.O ^ 0xFFFFFFFF);
    this.a.K ^= this.a.ar;
    this.a.K &= this.a.bE;
    this.a.cc ^= this.a.ar;
    this.a.K ^= this.a.cc;
    this.a.K &= (0xFFFFFFFF ^ this.a.al);
    this.a.K ^= this.a.J;
    this.a.m ^= this.a.K;
    // From the new m and u: K = u AND NOT m, cc = m ^ u, ar = m AND NOT u, C = m | u (built as ar
    // | u), bD = NOT m and aR = u AND m. For example, m = 0110 and u = 0011 give K = 0001, cc =
    // 0101, ar = 0100, C = 0111 and aR = 0010.
    this.a.K = (this.a.u & (0xFFFFFFFF ^ this.a.m));
    this.a.J = (this.a.K & (0xFFFFFFFF ^ this.a.bs));
    this.a.cc = (this.a.m ^ this.a.u);
    this.a.ar = (this.a.m & (0xFFFFFFFF ^ this.a.u));
    this.a.C = (this.a.ar | this.a.u);
    this.a.bD = (this.a.m ^ 0xFFFFFFFF);
    this.a.aR = (this.a.u & this.a.m);
    this.a.aN ^= this.a.U;
    this.a.aQ ^= this.a.aN;
    this.a.aQ = (this.a.ac & this.a.aQ);
    this.a.aQ ^= this.a.av;
    // aj takes the XOR of aQ. It is then the selector for a long run of steps with N, bG, cp, aW,
    // h and p, and later again for bg, aY and cp.
    this.a.aj ^= this.a.aQ;
    this.a.aQ = (this.a.aj & (0xFFFFFFFF ^ this.a.aW));
    this.a.aQ ^= this.a.bG;
    this.a.av = (this.a.aj & (0xFFFFFFFF ^ this.a.N));
    this.a.av ^= this.a.b;
    this.a.av &= (0xFFFFFFFF ^ this.a.p);
    this.a.av ^= this.a.aD;
    this.a.aN = (this.a.aj & (0xFFFFFFFF ^ this.a.N));
    this.a.aN ^= this.a.N;
    this.a.aN |= this.a.F;
    this.a.U = (this.a.aj & this.a.bG);
    this.a.U ^= this.a.N;
    this.a.aU = (this.a.aj & this.a.cp);
    this.a.aU ^= this.a.bZ;
    this.a.bj ^= this.a.aU;
    this.a.aU = (this.a.aj & (0xFFFFFFFF ^ this.a.bG));
    this.a.aU ^= this.a.b;
    this.a.aq = (this.a.aj & this.a.cp);
    this.a.aN ^= this.a.aq;
    this.a.aN &= this.a.x;
    this.a.aq = (this.a.aj & (0xFFFFFFFF ^ this.a.cE));
    this.a.aq |= this.a.p;
    this.a.aq ^= this.a.U;
    this.a.U = (this.a.aj & (0xFFFFFFFF ^ this.a.aW));
    this.a.U ^= this.a.bZ;
    this.a.n = (this.a.aj & this.a.cp);
    this.a.n ^= this.a.aW;
    this.a.n |= this.a.F;
    // bV is read with its prior value before it is replaced. The same pattern, x = aj AND NOT x
    // followed by an XOR with another field, recurs for bS and bg.
    this.a.bV = (this.a.aj & (0xFFFFFFFF ^ this.a.bV));
    this.a.bV ^= this.a.bA;
    this.a.cd ^= this.a.bV;
    this.a.bV = (this.a.cd & this.a.aI);
    this.a.bV &= (0xFFFFFFFF ^ this.a.y);
    this.a.bV ^= this.a.aI;
    this.a.g ^= this.a.bV;
    this.a.bA = (this.a.aI & (0xFFFFFFFF ^ this.a.cd));
    this.a.bA &= (0xFFFFFFFF ^ this.a.y);
    this.a.bA ^= this.a.aI;
    this.a.bH = (this.a.cd & (0xFFFFFFFF ^ this.a.aI));
    this.a.bm = (this.a.bH & (0xFFFFFFFF ^ this.a.y));
    this.a.bm ^= this.a.bH;
    this.a.by ^= this.a.bm;
    this.a.bm = (this.a.y | this.a.bH);
    this.a.bm ^= this.a.aI;
    this.a.bH |= this.a.y;
    this.a.aB = (this.a.cd | this.a.aI);
    this.a.aB ^= this.a.y;
    this.a.aB &= this.a.S;
    this.a.bc = (this.a.cd & (0xFFFFFFFF ^ this.a.y));
    this.a.bc ^= this.a.aI;
    this.a.bW = (this.a.S | this.a.bc);
    this.a.bW ^= this.a.bV;
    this.a.bV = (this.a.bc & (0xFFFFFFFF ^ this.a.S));
    this.a.bV ^= this.a.aI;
    this.a.aB ^= this.a.bc;
    this.a.bc = (0xFFFFFFFF ^ this.a.cd);
    this.a.aC = (this.a.cd ^ this.a.aI);
    this.a.cD ^= this.a.aC;
    this.a.ah = (this.a.S | this.a.cD);
    this.a.ah ^= this.a.bH;
    this.a.cD &= (0xFFFFFFFF ^ this.a.S);
    this.a.bH = (this.a.y | this.a.aC);
    this.a.bH ^= this.a.cd;
    this.a.q = (this.a.S | this.a.bH);
    this.a.q ^= this.a.aI;
    this.a.bH = (this.a.S | this.a.bH);
    this.a.bH ^= this.a.bm;
    this.a.bm = (this.a.y | this.a.aC);
    this.a.bm ^= this.a.aI;
    this.a.aI = (this.a.bm & (0xFFFFFFFF ^ this.a.S));
    this.a.aI ^= this.a.bm;
    this.a.bm = (this.a.aC ^ this.a.y);
    this.a.d ^= this.a.bm;
    this.a.bm = (this.a.aC & (0xFFFFFFFF ^ this.a.y));
    this.a.bm ^= this.a.cd;
    this.a.cD ^= this.a.bm;
    this.a.aC &= this.a.S;
    this.a.aC ^= this.a.ao;
    this.a.cd &= (0xFFFFFFFF ^ this.a.S);
    this.a.cd ^= this.a.bA;
    this.a.bS = (this.a.aj & (0xFFFFFFFF ^ this.a.bS));
    this.a.bS ^= this.a.cq;
    // c takes the XOR of bS and gates the following group with y, bF, bb and k. It is overwritten
    // twice more before the end: first as bJ ^ c, then as scratch for the aU and p mix. So the
    // value c holds when the method returns is not this accumulator.
    this.a.c ^= this.a.bS;
    this.a.bS = (this.a.bb & this.a.c);
    this.a.bS ^= this.a.af;
    this.a.cq = (this.a.bF & this.a.c);
    this.a.aX |= this.a.c;
    this.a.aX ^= this.a.bo;
    this.a.bA = (this.a.c & (0xFFFFFFFF ^ this.a.y));
    this.a.ao = (this.a.bA ^ this.a.bF);
    this.a.bm = (this.a.bF & this.a.bA);
    this.a.bm ^= this.a.bA;
    this.a.bm &= this.a.bT;
    this.a.bA = (this.a.bx & (0xFFFFFFFF ^ this.a.c));
    this.a.bA ^= this.a.bJ;
    this.a.ax = (this.a.c | this.a.at);
    this.a.ax = (this.a.k & (0xFFFFFFFF ^ this.a.ax));
    this.a.ct ^= this.a.c;
    this.a.ba ^= this.a.ct;
    this.a.ba = (this.a.k & (0xFFFFFFFF ^ this.a.ba));
    this.a.ba ^= this.a.bS;
    this.a.bS = (this.a.c | this.a.bx);
    this.a.bS ^= this.a.bx;
    this.a.bR ^= this.a.bS;
    this.a.bR = (this.a.k & this.a.bR);
    this.a.ct = (this.a.c | this.a.y);
    this.a.cn = (this.a.bF & (0xFFFFFFFF ^ this.a.ct));
    this.a.cn ^= this.a.ct;
    this.a.cn |= this.a.bT;
    this.a.bm ^= this.a.ct;
    this.a.bq = (this.a.bF & this.a.ct);
    this.a.aZ = (this.a.bT | this.a.ct);
    this.a.z = (this.a.bF & this.a.ct);
    this.a.z ^= this.a.y;
    this.a.cn ^= this.a.z;
    this.a.cn &= (0xFFFFFFFF ^ this.a.O);
    this.a.ct &= (0xFFFFFFFF ^ this.a.y);
    this.a.z = (this.a.bo & (0xFFFFFFFF ^ this.a.c));
    this.a.z ^= this.a.af;
    this.a.bP = (this.a.bb & (0xFFFFFFFF ^ this.a.z));
    this.a.az = (this.a.bb & this.a.z);
    this.a.bd = (0xFFFFFFFF ^ this.a.c);
    this.a.cG = (this.a.c | this.a.bx);
    this.a.cG ^= this.a.at;
    this.a.cG = (this.a.bb & this.a.cG);
    this.a.cG ^= this.a.aX;
    this.a.aX = (this.a.c | this.a.bF);
    this.a.aX ^= this.a.bx;
    this.a.co = (this.a.bb & (0xFFFFFFFF ^ this.a.aX));
    this.a.ak = (this.a.y & (0xFFFFFFFF ^ this.a.c));
    this.a.cH = (this.a.bF & this.a.ak);
    this.a.cH &= (0xFFFFFFFF ^ this.a.bT);
    this.a.cI = (this.a.bT | this.a.ak);
    this.a.cI ^= this.a.ao;
    this.a.ao = (this.a.bF & this.a.ak);
    this.a.ak &= this.a.bT;
    this.a.cJ = (this.a.bJ & (0xFFFFFFFF ^ this.a.c));
    this.a.cJ = (this.a.k & (0xFFFFFFFF ^ this.a.cJ));
    this.a.cK = (this.a.c ^ this.a.y);
    this.a.cL = (this.a.cK & (0xFFFFFFFF ^ this.a.bT));
    this.a.cM = (this.a.bF & (0xFFFFFFFF ^ this.a.cK));
    this.a.cM ^= this.a.y;
    this.a.ak ^= this.a.cM;
    this.a.ak |= this.a.O;
    this.a.ak ^= this.a.bm;
    this.a.ao = (this.a.cK ^ this.a.ao);
    this.a.cL ^= this.a.ao;
    this.a.cL &= (0xFFFFFFFF ^ this.a.O);
    this.a.ao = (this.a.bx & (0xFFFFFFFF ^ this.a.c));
    this.a.ao ^= this.a.af;
    this.a.ao &= this.a.bb;
    this.a.ao ^= this.a.z;
    this.a.ax ^= this.a.ao;
    this.a.ax |= this.a.I;
    this.a.af &= (0xFFFFFFFF ^ this.a.c);
    this.a.az ^= this.a.af;
    this.a.at = (this.a.c | this.a.at);
    this.a.at ^= this.a.bF;
    this.a.ao = (this.a.at | this.a.bb);
    this.a.ao ^= this.a.z;
    this.a.cJ ^= this.a.ao;
    this.a.ax ^= this.a.cJ;
    this.a.T ^= this.a.ax;
    this.a.bP ^= this.a.at;
    this.a.bx = (this.a.bx & (0xFFFFFFFF ^ this.a.c));
    this.a.bx ^= this.a.bF;
    this.a.co ^= this.a.bx;
    this.a.bx &= (0xFFFFFFFF ^ this.a.bb);
    this.a.bx ^= this.a.aX;
    this.a.bR ^= this.a.bx;
    this.a.bR |= this.a.I;
    this.a.bx = (this.a.c & this.a.y);
    this.a.aX = (this.a.bT | this.a.bx);
    this.a.aX ^= this.a.t;
    this.a.aX |= this.a.O;
    this.a.bq ^= this.a.bx;
    this.a.t = (this.a.bF & this.a.bx);
    this.a.at = (this.a.O | this.a.t);
    this.a.aX ^= this.a.t;
    this.a.t = (this.a.bF & (0xFFFFFFFF ^ this.a.bx));
    this.a.t ^= this.a.c;
    this.a.t &= (0xFFFFFFFF ^ this.a.bT);
    this.a.t ^= this.a.bq;
    this.a.bq = (this.a.bF & (0xFFFFFFFF ^ this.a.bx));
    this.a.bq |= this.a.bT;
    this.a.bq ^= this.a.cK;
    this.a.at ^= this.a.bq;
    this.a.cq ^= this.a.bx;
    this.a.bq = (this.a.bF & (0xFFFFFFFF ^ this.a.bx));
    this.a.bq ^= this.a.y;
    this.a.cH ^= this.a.bq;
    this.a.cH &= (0xFFFFFFFF ^ this.a.O);
    this.a.cH ^= this.a.cI;
    this.a.bx = (this.a.y & (0xFFFFFFFF ^ this.a.bx));
    this.a.bx = (this.a.bF & (0xFFFFFFFF ^ this.a.bx));
    this.a.bx ^= this.a.ct;
    this.a.bx = (this.a.bT & (0xFFFFFFFF ^ this.a.bx));
    this.a.ct = (this.a.bF & this.a.c);
    this.a.ct ^= this.a.c;
    this.a.ct &= (0xFFFFFFFF ^ this.a.bT);
    this.a.ct ^= this.a.cq;
    this.a.cq = (this.a.bF & (0xFFFFFFFF ^ this.a.c));
    this.a.cq ^= this.a.bF;
    this.a.y = (this.a.cq & (0xFFFFFFFF ^ this.a.bb));
    this.a.y ^= this.a.bS;
    this.a.y = (this.a.k & (0xFFFFFFFF ^ this.a.y));
    this.a.y ^= this.a.cG;
    this.a.bR ^= this.a.y;
    this.a.bR ^= this.a.N;
    this.a.cq = (this.a.bb & this.a.cq);
    this.a.cq ^= this.a.bA;
    this.a.cq &= this.a.k;
    this.a.cq ^= this.a.co;
    this.a.cq &= (0xFFFFFFFF ^ this.a.I);
    this.a.cq ^= this.a.ba;
    this.a.ae ^= this.a.cq;
    // ae ^= cq followed by a complement leaves ae as NOT (ae ^ cq); for example, ae = 0 and cq = 0
    // give all ones (-1). The same XOR-then-complement pairing recurs for ad, Z, h, cf, cb, bz,
    // aF, bH and aX.
    this.a.ae = (0xFFFFFFFF ^ this.a.ae);
    this.a.bo &= (0xFFFFFFFF ^ this.a.c);
    this.a.bo ^= this.a.A;
    this.a.bY ^= this.a.bo;
    this.a.bY = (this.a.k & (0xFFFFFFFF ^ this.a.bY));
    this.a.bY ^= this.a.bP;
    this.a.bP = (this.a.bF & this.a.c);
    this.a.bP ^= this.a.cK;
    this.a.bx ^= this.a.bP;
    this.a.cn ^= this.a.bx;
    this.a.aZ ^= this.a.bP;
    this.a.aZ &= (0xFFFFFFFF ^ this.a.O);
    this.a.aZ ^= this.a.ct;
    this.a.bT = (this.a.bP & (0xFFFFFFFF ^ this.a.bT));
    this.a.bT ^= this.a.cM;
    this.a.bT |= this.a.O;
    this.a.bT ^= this.a.t;
    this.a.c = (this.a.bJ ^ this.a.c);
    this.a.c = (this.a.bb & (0xFFFFFFFF ^ this.a.c));
    this.a.c ^= this.a.af;
    this.a.c = (this.a.k & this.a.c);
    this.a.c ^= this.a.az;
    this.a.c |= this.a.I;
    this.a.c ^= this.a.bY;
    this.a.bE ^= this.a.c;
    this.a.bG = (this.a.aj & (0xFFFFFFFF ^ this.a.bG));
    this.a.aD = (this.a.aj & (0xFFFFFFFF ^ this.a.aD));
    this.a.aD ^= this.a.h;
    this.a.aD |= this.a.F;
    this.a.aD ^= this.a.aU;
    this.a.aD = (this.a.x & (0xFFFFFFFF ^ this.a.aD));
    this.a.aU = (this.a.aj & (0xFFFFFFFF ^ this.a.h));
    // c is reused as scratch here: aU AND NOT p, XORed with aj, and then folded into n.
    this.a.c = (this.a.aU & (0xFFFFFFFF ^ this.a.p));
    this.a.c ^= this.a.aj;
    this.a.n ^= this.a.c;
    this.a.n = (this.a.x & (0xFFFFFFFF ^ this.a.n));
    this.a.aU |= this.a.p;
    this.a.b = (this.a.aj & this.a.b);
    this.a.b ^= this.a.N;
    this.a.b &= this.a.p;
    this.a.N = (this.a.aj & (0xFFFFFFFF ^ this.a.bZ));
    this.a.N ^= this.a.h;
    this.a.N |= this.a.p;
    this.a.N ^= this.a.aQ;
    this.a.N |= this.a.F;
    this.a.N ^= this.a.aq;
    this.a.aD ^= this.a.N;
    this.a.Y ^= this.a.aD;
    this.a.aD = (0xFFFFFFFF ^ this.a.Y);
    this.a.bZ ^= this.a.aj;
    this.a.aU ^= this.a.bZ;
    this.a.bg = (this.a.aj & (0xFFFFFFFF ^ this.a.bg));
    this.a.bg ^= this.a.aA;
    // w takes the XOR of bg and selects bits for the next group, which updates ad, D, bi and Z.
    this.a.w ^= this.a.bg;
    this.a.cF = (this.a.w & (0xFFFFFFFF ^ this.a.cF));
    this.a.cF ^= this.a.bM;
    this.a.aM = (this.a.w & (0xFFFFFFFF ^ this.a.aM));
    this.a.aM ^= this.a.aO;
    this.a.aM &= this.a.E;
    this.a.W &= this.a.w;
    this.a.W ^= this.a.bw;
    this.a.aM ^= this.a.W;
    this.a.ad ^= this.a.aM;
    this.a.ad = (0xFFFFFFFF ^ this.a.ad);
    this.a.bv &= this.a.w;
    this.a.bv ^= this.a.bp;
    this.a.aH &= this.a.w;
    this.a.aH ^= this.a.R;
    this.a.aH = (this.a.E & (0xFFFFFFFF ^ this.a.aH));
    this.a.aH ^= this.a.cF;
    this.a.D ^= this.a.aH;
    this.a.ch = (this.a.w & (0xFFFFFFFF ^ this.a.ch));
    this.a.ch ^= this.a.cy;
    this.a.aw = (this.a.w & (0xFFFFFFFF ^ this.a.aw));
    this.a.aw ^= this.a.ai;
    this.a.aw &= this.a.E;
    this.a.aw ^= this.a.ch;
    this.a.bi ^= this.a.aw;
    this.a.bI &= this.a.w;
    this.a.bI ^= this.a.bB;
    this.a.bI = (this.a.E & (0xFFFFFFFF ^ this.a.bI));
    this.a.bI ^= this.a.bv;
    this.a.Z ^= this.a.bI;
    this.a.Z = (0xFFFFFFFF ^ this.a.Z);
    this.a.aY &= this.a.aj;
    this.a.aY ^= this.a.B;
    // e takes the XOR of aY and gates the following updates of r, bk, bO, aV, bL, cz and cB, which
    // end in h, cf, V and v. e is read again in the final group together with bK.
    this.a.e ^= this.a.aY;
    this.a.ca = (this.a.e & (0xFFFFFFFF ^ this.a.ca));
    this.a.ca ^= this.a.au;
    this.a.r &= this.a.e;
    this.a.r ^= this.a.Q;
    this.a.r |= this.a.Y;
    this.a.bk = (this.a.e & (0xFFFFFFFF ^ this.a.bk));
    this.a.bk ^= this.a.bQ;
    this.a.bk &= (0xFFFFFFFF ^ this.a.Y);
    this.a.bO = (this.a.e & (0xFFFFFFFF ^ this.a.bO));
    this.a.bO ^= this.a.cv;
    this.a.r ^= this.a.bO;
    this.a.h ^= this.a.r;
    this.a.h = (0xFFFFFFFF ^ this.a.h);
    this.a.aV = (this.a.e & (0xFFFFFFFF ^ this.a.aV));
    this.a.aV ^= this.a.H;
    this.a.bL &= this.a.e;
    this.a.bL ^= this.a.cj;
    this.a.bL |= this.a.Y;
    this.a.bL ^= this.a.ca;
    this.a.cf ^= this.a.bL;
    this.a.cf = (0xFFFFFFFF ^ this.a.cf);
    this.a.cz = (this.a.e & (0xFFFFFFFF ^ this.a.cz));
    this.a.cz ^= this.a.a;
    this.a.bk ^= this.a.cz;
    this.a.V ^= this.a.bk;
    this.a.cB &= this.a.e;
    this.a.cB ^= this.a.ck;
    this.a.cB |= this.a.Y;
    this.a.cB ^= this.a.aV;
    this.a.v ^= this.a.cB;
    this.a.cB = (this.a.aj & (0xFFFFFFFF ^ this.a.aW));
    this.a.cB ^= this.a.aW;
    this.a.cu ^= this.a.cB;
    this.a.cu &= (0xFFFFFFFF ^ this.a.F);
    this.a.cu ^= this.a.av;
    this.a.cu = (this.a.x & (0xFFFFFFFF ^ this.a.cu));
    this.a.b ^= this.a.cB;
    this.a.b |= this.a.F;
    this.a.b ^= this.a.bj;
    this.a.cu ^= this.a.b;
    // ac takes the XOR of cu. Later reads see this new value, while the reads near the top of the
    // method saw the incoming one.
    this.a.ac ^= this.a.cu;
    this.a.cu = (this.a.S ^ this.a.ac);
    this.a.b = (this.a.ac | this.a.s);
    this.a.b ^= this.a.ag;
    this.a.b |= this.a.cx;
    this.a.bj = (this.a.ac | this.a.E);
    this.a.bj ^= this.a.ag;
    this.a.M ^= this.a.bj;
    this.a.bj = (this.a.ay & (0xFFFFFFFF ^ this.a.ac));
    this.a.cr ^= this.a.bj;
    this.a.cr |= this.a.ci;
    this.a.av = (this.a.ac | this.a.ay);
    this.a.av ^= this.a.E;
    this.a.aW = (this.a.ag & (0xFFFFFFFF ^ this.a.ac));
    this.a.s |= this.a.ac;
    this.a.s ^= this.a.S;
    this.a.aV = (this.a.cx | this.a.s);
    this.a.cb ^= this.a.s;
    this.a.cb |= this.a.ci;
    this.a.Y = (this.a.bX & (0xFFFFFFFF ^ this.a.ac));
    this.a.Y &= (0xFFFFFFFF ^ this.a.cx);
    this.a.Y |= this.a.ci;
    this.a.ck = (this.a.ac | this.a.E);
    this.a.ck ^= this.a.aS;
    this.a.aS = (this.a.ay & (0xFFFFFFFF ^ this.a.ac));
    this.a.aS ^= this.a.ay;
    this.a.aS |= this.a.cx;
    this.a.bk = (this.a.E & (0xFFFFFFFF ^ this.a.ac));
    this.a.aS ^= this.a.bk;
    this.a.bk = (this.a.ac | this.a.E);
    this.a.bk ^= this.a.E;
    this.a.bk &= (0xFFFFFFFF ^ this.a.cx);
    this.a.bk ^= this.a.aW;
    this.a.aW = (this.a.bf & (0xFFFFFFFF ^ this.a.ac));
    this.a.aW ^= this.a.bf;
    this.a.cz = (this.a.cx | this.a.aW);
    this.a.cz ^= this.a.cu;
    this.a.cu = (this.a.S & (0xFFFFFFFF ^ this.a.ac));
    this.a.cu ^= this.a.E;
    this.a.b ^= this.a.cu;
    this.a.Y ^= this.a.b;
    this.a.cu = (this.a.cx & this.a.cu);
    this.a.cu ^= this.a.bj;
    this.a.cb ^= this.a.cu;
    this.a.cb &= (0xFFFFFFFF ^ this.a.X);
    // S's incoming value has been consumed by this point. S is then used as scratch and finally
    // set to NOT ac, which is the value left in S after the call.
    this.a.S = (this.a.ac | this.a.S);
    this.a.S ^= this.a.ay;
    this.a.aV ^= this.a.S;
    this.a.S = (this.a.ac | this.a.ay);
    this.a.S &= (0xFFFFFFFF ^ this.a.cx);
    this.a.S ^= this.a.s;
    this.a.S |= this.a.ci;
    this.a.S ^= this.a.bk;
    this.a.cb ^= this.a.S;
    this.a.cb ^= this.a.aj;
    this.a.cb = (0xFFFFFFFF ^ this.a.cb);
    this.a.S = (0xFFFFFFFF ^ this.a.ac);
    this.a.bk = (this.a.ay & (0xFFFFFFFF ^ this.a.ac));
    this.a.bk ^= this.a.bX;
    this.a.bX = (this.a.cx | this.a.bk);
    this.a.bX ^= this.a.aW;
    this.a.bX &= (0xFFFFFFFF ^ this.a.ci);
    this.a.bX ^= this.a.M;
    this.a.bk &= (0xFFFFFFFF ^ this.a.cx);
    this.a.bk ^= this.a.ck;
    this.a.bk &= (0xFFFFFFFF ^ this.a.ci);
    this.a.bk ^= this.a.cz;
    this.a.cz = (this.a.bf & (0xFFFFFFFF ^ this.a.ac));
    this.a.cz ^= this.a.ag;
    this.a.cg ^= this.a.cz;
    this.a.cg |= this.a.ci;
    this.a.cg ^= this.a.aS;
    this.a.cg |= this.a.X;
    this.a.cg ^= this.a.bX;
    // j receives the cg result. This is j's second update in the method, after the one that fed
    // the group built from j, aL, bl and bi.
    this.a.j ^= this.a.cg;
    this.a.cx = (this.a.cz & (0xFFFFFFFF ^ this.a.cx));
    this.a.cx ^= this.a.av;
    this.a.cr ^= this.a.cx;
    this.a.cr &= (0xFFFFFFFF ^ this.a.X);
    this.a.cr ^= this.a.bk;
    // br receives cr. This is its second update in the method; the first fed the large group near
    // the top.
    this.a.br ^= this.a.cr;
    this.a.ay = (this.a.ac | this.a.ay);
    this.a.ay ^= this.a.bf;
    this.a.bt ^= this.a.ay;
    this.a.bt &= (0xFFFFFFFF ^ this.a.ci);
    this.a.bt ^= this.a.aV;
    this.a.bt |= this.a.X;
    this.a.bt ^= this.a.Y;
    this.a.bz ^= this.a.bt;
    this.a.bz = (0xFFFFFFFF ^ this.a.bz);
    this.a.cB |= this.a.p;
    this.a.cB &= (0xFFFFFFFF ^ this.a.F);
    this.a.cB ^= this.a.aU;
    this.a.n ^= this.a.cB;
    // G takes the XOR of n and then selects the updates that feed L, aL, aF, bH, P, ap, aG and aX.
    this.a.G ^= this.a.n;
    this.a.cL |= this.a.G;
    this.a.cL ^= this.a.bT;
    this.a.L ^= this.a.cL;
    this.a.bH = (this.a.G & (0xFFFFFFFF ^ this.a.bH));
    this.a.bH ^= this.a.g;
    this.a.bH = (this.a.ci & (0xFFFFFFFF ^ this.a.bH));
    this.a.bW &= this.a.G;
    this.a.bW ^= this.a.aB;
    this.a.bW &= (0xFFFFFFFF ^ this.a.ci);
    this.a.cd &= this.a.G;
    this.a.cd |= this.a.ci;
    this.a.aZ |= this.a.G;
    this.a.aZ ^= this.a.cn;
    this.a.aL ^= this.a.aZ;
    this.a.aI = (this.a.G & (0xFFFFFFFF ^ this.a.aI));
    this.a.aI ^= this.a.d;
    this.a.bW ^= this.a.aI;
    this.a.aF ^= this.a.bW;
    this.a.aF = (0xFFFFFFFF ^ this.a.aF);
    this.a.bH ^= this.a.aI;
    this.a.bH ^= this.a.F;
    this.a.bH = (0xFFFFFFFF ^ this.a.bH);
    this.a.ah &= this.a.G;
    this.a.ah ^= this.a.cD;
    this.a.cd ^= this.a.ah;
    this.a.P ^= this.a.cd;
    this.a.ak &= (0xFFFFFFFF ^ this.a.G);
    this.a.ak ^= this.a.cH;
    this.a.ap ^= this.a.ak;
    this.a.q = (this.a.G & (0xFFFFFFFF ^ this.a.q));
    this.a.q ^= this.a.by;
    // ci is reused: q AND NOT ci reads the ci set much earlier. The result is then mixed with bV
    // and folded into aG.
    this.a.ci = (this.a.q & (0xFFFFFFFF ^ this.a.ci));
    this.a.bV = (this.a.G & (0xFFFFFFFF ^ this.a.bV));
    this.a.bV ^= this.a.aC;
    this.a.ci ^= this.a.bV;
    this.a.aG ^= this.a.ci;
    this.a.aX &= (0xFFFFFFFF ^ this.a.G);
    this.a.aX ^= this.a.at;
    this.a.aX ^= this.a.p;
    this.a.aX = (0xFFFFFFFF ^ this.a.aX);
    this.a.cp = (this.a.aj & this.a.cp);
    this.a.cp ^= this.a.cE;
    this.a.cE = (this.a.cp & (0xFFFFFFFF ^ this.a.p));
    this.a.cE ^= this.a.bG;
    // F is narrowed with cE while F still holds its value from before the call. F is then XORed
    // with cp and into aN, which feeds bK.
    this.a.F = (this.a.cE & (0xFFFFFFFF ^ this.a.F));
    this.a.cp |= this.a.p;
    this.a.cp ^= this.a.U;
    this.a.F ^= this.a.cp;
    this.a.aN ^= this.a.F;
    // bK takes the XOR of aN and gates the last group, together with bs, be, u, m, aP and e.
    this.a.bK ^= this.a.aN;
    this.a.aN = (this.a.be & (0xFFFFFFFF ^ this.a.bK));
    this.a.aR &= (0xFFFFFFFF ^ this.a.bK);
    this.a.aR ^= this.a.u;
    this.a.aR &= this.a.bs;
    this.a.F = (this.a.aP & this.a.bK);
    // cp is built as bC AND NOT (be AND F AND NOT bs), reusing F = aP AND bK from the step above.
    this.a.cp = (this.a.F & (0xFFFFFFFF ^ this.a.bs));
    this.a.cp = (this.a.be & this.a.cp);
    this.a.cp = (this.a.bC & (0xFFFFFFFF ^ this.a.cp));
    this.a.U = (this.a.C & (0xFFFFFFFF ^ this.a.bK));
    this.a.U ^= this.a.u;
    // p is bs | bK. cE keeps that value AND NOT be before p is widened with be, so these two steps
    // must stay in this order.
    this.a.p = (this.a.bs | this.a.bK);
    this.a.cE = (this.a.p & (0xFFFFFFFF ^ this.a.be));
    this.a.p |= this.a.be;
    this.a.bG = (this.a.u & (0xFFFFFFFF ^ this.a.bK));
    this.a.bG ^= this.a.ar;
    this.a.bG = (this.a.bs & (0xFFFFFFFF ^ this.a.bG));
    this.a.aj = (this.a.m & (0xFFFFFFFF ^ this.a.bK));
    this.a.aj ^= this.a.u;
    this.a.aj |= this.a.bs;
    this.a.aj ^= this.a.cc;
    this.a.aj = (this.a.e & (0xFFFFFFFF ^ this.a.aj));
    this.a.at = (this.a.bK | this.a.u);
    this.a.at ^= this.a.cc;
    this.a.ci = (this.a.at & (0xFFFFFFFF ^ this.a.bs));
    this.a.ci ^= this.a.U;
    this.a.aR ^= this.a.at;
    this.a.aj ^= this.a.aR;
    this.a.aR = (this.a.aP & (0xFFFFFFFF ^ this.a.bK));
    this.a.at = (this.a.aR & (0xFFFFFFFF ^ this.a.bs));
    this.a.at ^= this.a.F;
    this.a.aN ^= this.a.at;
    this.a.at = (this.a.be & this.a.aR);
    this.a.U = (this.a.aR & (0xFFFFFFFF ^ this.a.bs));
    this.a.cC ^= this.a.U;
    this.a.cC = (this.a.bC & this.a.cC);
    this.a.cC ^= this.a.cE;
    this.a.cC = (this.a.cC & (0xFFFFFFFF ^ this.a.am));
    this.a.aR ^= this.a.bs;
    this.a.aR ^= this.a.be;
    this.a.cE = (this.a.bK | this.a.cc);
    this.a.cE ^= this.a.u;
    this.a.U = (this.a.bK | this.a.u);
    this.a.U ^= this.a.K;
    this.a.U &= (0xFFFFFFFF ^ this.a.bs);
    this.a.bV = (this.a.bK | this.a.m);
    this.a.bV ^= this.a.u;
    this.a.bV = (this.a.bs & (0xFFFFFFFF ^ this.a.bV));
    this.a.bV ^= this.a.cc;
    this.a.bV = (this.a.e & this.a.bV);
    this.a.aC = (this.a.bK & (0xFFFFFFFF ^ this.a.bs));
    this.a.aC ^= this.a.F;
    // K still holds u AND NOT m from the m/u pairings. Here it is narrowed by NOT bK, widened by
    // bs and XORed with cE before it feeds bV.
    this.a.K &= (0xFFFFFFFF ^ this.a.bK);
    this.a.K = (this.a.bs | this.a.K);
    this.a.K ^= this.a.cE;
    this.a.bV ^= this.a.K;
    this.a.cc = (this.a.bK | this.a.cc);
    this.a.cc ^= this.a.m;
    this.a.U = (this.a.cc ^ this.a.U);
    this.a.U = (this.a.e & this.a.U);
    this.a.U = (this.a.ci ^ this.a.U);
    // ci and the next U are both derived from the U computed just above: ci = aj ^ (U AND bu),
    // then U = aj ^ (bu | U). Moving the U assignment earlier would change ci.
    this.a.ci = (this.a.U & this.a.bu);
    this.a.ci = (this.a.aj ^ this.a.ci);
    // l, and two steps later aT, take the XOR of these results.
    this.a.l = (this.a.ci ^ this.a.l);
    this.a.U = (this.a.bu | this.a.U);
    this.a.U = (this.a.aj ^ this.a.U);
    this.a.aT = (this.a.U ^ this.a.aT);
    this.a.bG = (this.a.cc ^ this.a.bG);
    this.a.bG = (this.a.e & (0xFFFFFFFF ^ this.a.bG));
    // cc becomes bs | bK, the same value p had before it was widened with be.
    this.a.cc = (this.a.bs | this.a.bK);
    // U ends as the complement of bK, which is the value left in U when the method returns.
    this.a.U = (0xFFFFFFFF ^ this.a.bK);
  }
}
