/*
 * Holds int ids for views. Most are hard-coded literals beginning 0x7F09 in mutable static fields,
 * while the last three are final copies of R.id entries. The literals stay fixed when resources
 * are rebuilt, whereas the copied fields follow R.id.
 */
package app.res.ids;

import com.lorvonix.compass.R;

public abstract class ViewIds 
{
	/**
	 * Upper-case fields ascend from 0x7F0901A4 here to 0x7F090306 at viewIdT.
	 */
	public static int viewIdA = 0x7F0901A4;

	public static int viewIdB = 0x7F0901A5;

	public static int viewIdC = 0x7F0901A8;

	public static int viewIdD = 0x7F0901AA;

	public static int viewIdE = 0x7F0901AB;

	public static int viewIdF = 0x7F0901AF;

	public static int viewIdG = 0x7F0901B1;

	public static int viewIdH = 0x7F0901B5;

	public static int viewIdI = 0x7F090236;

	public static int viewIdJ = 0x7F090247;

	public static int viewIdK = 0x7F090248;

	public static int viewIdL = 0x7F0902AD;

	public static int viewIdM = 0x7F0902AE;

	public static int viewIdN = 0x7F0902BD;

	public static int viewIdO = 0x7F0902BE;

	public static int viewIdP = 0x7F0902BF;

	public static int viewIdQ = 0x7F0902C0;

	public static int viewIdR = 0x7F0902C1;

	public static int viewIdS = 0x7F0902C2;

	public static int viewIdT = 0x7F090306;

	/**
	 * Lower-case fields ascend from 0x7F09009B here to 0x7F0901A3 at viewIdLowerZ, which sits
	 * right below viewIdA.
	 */
	public static int viewIdLowerA = 0x7F09009B;

	public static int viewIdLowerB = 0x7F0900A7;

	public static int viewIdLowerC = 0x7F0900A9;

	public static int viewIdLowerD = 0x7F0900B5;

	public static int viewIdLowerE = 0x7F0900D8;

	public static int viewIdLowerF = 0x7F0900D9;

	public static int viewIdLowerG = 0x7F0900DA;

	public static int viewIdLowerH = 0x7F090120;

	public static int viewIdLowerI = 0x7F090151;

	public static int viewIdLowerJ = 0x7F090180;

	public static int viewIdLowerK = 0x7F090181;

	public static int viewIdLowerL = 0x7F090182;

	public static int viewIdLowerM = 0x7F090185;

	public static int viewIdLowerN = 0x7F090187;

	public static int viewIdLowerO = 0x7F090188;

	public static int viewIdLowerP = 0x7F09018A;

	public static int viewIdLowerQ = 0x7F090191;

	public static int viewIdLowerR = 0x7F090199;

	public static int viewIdLowerS = 0x7F09019B;

	public static int viewIdLowerT = 0x7F09019C;

	public static int viewIdLowerU = 0x7F09019D;

	public static int viewIdLowerV = 0x7F09019E;

	public static int viewIdLowerW = 0x7F0901A0;

	public static int viewIdLowerX = 0x7F0901A1;

	public static int viewIdLowerY = 0x7F0901A2;

	public static int viewIdLowerZ = 0x7F0901A3;
    /**
     * Unlike the fields above, these three are final and cannot be reassigned, so code may rely on
     * them not changing after class initialization.
     */
    public static final int drawer_layout = R.id.drawer_layout;
    public static final int left_drawer = R.id.left_drawer;
    public static final int right_drawer = R.id.right_drawer;
}
