/*
 * Names heuristic options; the first three follow VyhodnocujF cases 1 to 3.
 */
package oblevik.pohybRobotaStavovyProstor;

public enum EnumMetody {
        Bez_ceny_budoucího_pohybu,
        Manhattonská_vzdálenost,
        Euklidová_vzdálenost,
        Všechny,
    }
