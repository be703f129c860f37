/*
 * Animates a hop: at rest yNum sometimes gets a negative velocity that rises by one per update
 * until yNum passes zero and resets.
 */
package JavaCode.Model;

public class NumberMess {
	public int vNum;
	public int yNum;
	public boolean isUpdatevNum=false;
	
	public void update(){
		if(yNum==0){
		if(CRes.random(50)==0) { vNum=-CRes.random(2, 4); isUpdatevNum=true;}
		}else if(yNum>0) {
			isUpdatevNum=false; vNum=0; yNum=0;
		}
		
		if(isUpdatevNum||yNum!=0) yNum+=vNum;
		vNum++;
	}
}
