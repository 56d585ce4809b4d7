package tallavio;

/**
 * Policko mapy, pres ktere uz vede vykreslena cesta
 *
 */
public class ReseniStruct {
	
	int poziceX;
	int poziceY;
	/**
	 * Always starts at zero and counts the later paths through the cell. The coordinates are the
	 * cell's top-left corner in pixels.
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
