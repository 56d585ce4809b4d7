/*
 * Names four cost-estimate options as enum constants in declaration order.
 */
package zennelix.pohybRobotaStavovyProstor;

public enum EnumMetody {
    Bez_ceny_budoucího_pohybu, Manhattonská_vzdálenost, Euklidová_vzdálenost, Všechny
}
