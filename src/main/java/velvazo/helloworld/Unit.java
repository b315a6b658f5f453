/*
 * Holds a name paired with a double value, both set by the constructor.
 */
package velvazo.helloworld;

public class Unit 
{
	String name;
	double value;
	
	public Unit(String name, double value)
	{
		this.name = name;
		this.value = value;
	}

}
