package JavaCode.Eff;

public class EffectAuto {
}
