package JavaCode.Eff;

public class Effect_Map {
}
