package tallavio;

/**
 * Uzel stromu reseni bludiste
 *
 */
public class ReseniStruct {
	
	int poziceX;
	int poziceY;
	/**
	 * Always starts at zero; the coordinates are map cell positions.
	 */
	int pocet;

	/**
	 * Konstruktor.
	 * @param x pozice x v mape
	 * @param y pozice y v mape
	 */
	public ReseniStruct(int x, int y){
		poziceX = x;
		poziceY = y;
		pocet = 0;
	}

}
