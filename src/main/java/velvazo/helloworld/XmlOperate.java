/*
 * Keeps constants, user-defined functions and saved texts as child elements of one XML file, read
 * and written with dom4j. Most public reads and writes first call a create method, which makes the
 * directory and, only if the file is missing, writes a file holding an empty root. They then
 * re-read the whole file into the shared document field, edit that tree and write the whole file
 * back. All three create methods use the same path, so on a new file the root name is set by
 * whichever runs first, and reads look only at child element names. List readers reverse file
 * order so the most recently appended entry is at index 0, and the position-based methods index
 * into that reversed list.
 */
package velvazo.helloworld;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.SAXException;

public class XmlOperate {  
	  
    /**
     * The tree last loaded or created. getXmlFile and createXMLFile overwrite it, and the other
     * methods call getRootElement on it right after a load. When the file is missing or fails to
     * parse, it keeps its earlier value, which is null on a new instance.
     */
    private Document document = null;  
    
    /**
     * The file is always addressed as filePath + "/" + fileName, the same way in fileExist,
     * saveXMLFile and getXmlFile.
     */
    private String filePath = null;  
    private String fileName = null;  
      
    
	/**
	 * Stores the location only; nothing is created or read until a method is called.
	 */
	public XmlOperate(String filePath, String fileName) {
		super();
		this.filePath = filePath;
		this.fileName = fileName;
	}  
      
    /**
     * Writes a file holding just an empty rootName element, and only when no file exists. An
     * existing file is left untouched whatever its root name, and document is set only in the
     * create case. Exceptions reaching this catch are ignored without output.
     */
    public void createXMLFile(String rootName) {  
        try {
       // 先建目录  
       	File filePathTmp = new File(filePath);
       
       	// File.mkdir makes only the last directory level. If a parent is missing, the directory is
       	// not made, and the write then fails inside saveXMLFile, which prints the error.
       	if (!filePathTmp.exists()) {
           	filePathTmp.mkdir();
       	}  
            	
            	
            	if (!fileExist()) {  
        	        document = DocumentHelper.createDocument();
        	        document.addElement(rootName);  
          
        	        saveXMLFile(document);  
            	} 
        }  
        catch (Exception e) {  
        }  
    }  
  
    private boolean fileExist() {       
        File objFile = new File(filePath + "/" + fileName);   
        return objFile.exists();  
    }  
       
    /** 
     * 保存XML文件 
     *  
     * @param document 
     */  
    private void saveXMLFile(Document document) {  
        try {  
            // Pretty printing re-indents the whole file on every save. Turning trimText off keeps
            // the whitespace inside stored values such as savedText.
            OutputFormat format = OutputFormat.createPrettyPrint(); 
            format.setEncoding("utf-8");    
            format.setTrimText(false);  
              
            // Given a byte stream, the writer encodes in the format's utf-8, the encoding the
            // header names, whatever the platform's default charset.
            XMLWriter writer = new XMLWriter(new FileOutputStream(new File(filePath + "/" + fileName)), format);   
            
            // Escaping turns characters such as < and & in values into entities, so getXmlFile can
            // parse them back.
            writer.setEscapeText(true);    
       
            writer.write(document);          
            // Closing flushes the buffered output to the file.
            writer.close();  
        }  
        catch (Exception e) {  
        	// Failures are only printed, so callers cannot tell whether a save happened.
        	e.printStackTrace();
        }  
    }  
  
    /** 
     * 读取XML文件 
     */  
    public Document getXmlFile() {  
        // When the file is missing, nothing is read and the current document field is returned as
        // it is.
        if(fileExist()) {  
        SAXReader reader = new SAXReader();  
        try {
        	// This parser feature makes any DOCTYPE declaration a parse error. If the parser does
        	// not support it, the exception is printed and reading goes on without it.
        	reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (SAXException e) {
        	e.printStackTrace();
        }
        try {  
        	try {
            	document = reader.read(new File(filePath + "/" + fileName));
            
        	} 
        	catch(DocumentException e) {   
            	// On a parse error the field keeps its previous tree, so the document returned may
            	// be an older one.
            	e.printStackTrace();
        	}
          
        } finally {  
        }  
        }  
        return document;  
    }  
    
    /**
     * The root name has effect only when the shared file does not exist yet.
     */
    public void createConstantXMLFile() {
    	String rootName = "constants";
    	createXMLFile(rootName);	
    }
    
    public void createFunctionXMLFile() {
    	String rootName = "functions";
    	createXMLFile(rootName);	
    }
    
    public void createTextXMLFile() {
    	String rootName = "texts";
    	createXMLFile(rootName);	
    }
    
    /**
     * 获取所有的常量信息（全部常量）
     */
    public List<XmlConstant> getXmlConstants() {
    	// Values stay raw strings here, so unlike getConstants a non-numeric value does not fail
    	// the list, and a missing child gives a null field. Any exception, such as a null
    	// document, makes the method return null instead of a list.
    	try {
    		createConstantXMLFile();
    		getXmlFile();
			Element constants = document.getRootElement();
			List<XmlConstant> constantListTmp = new LinkedList<XmlConstant>();	    		
			@SuppressWarnings("unchecked")
			List<Element> constantList = constants.elements("constant");
			for (Element constant : constantList) {
				String code = constant.attributeValue("code");
				String value = constant.elementText("value");
				String remark = constant.elementText("remark");					
						
				XmlConstant myConstant = new XmlConstant(code, value, remark);
				constantListTmp.add(myConstant);
			}
			
			System.out.println("  常量个数="+constantList.size());
			// Reversing puts the last appended element first: file order a, b, c becomes c, b, a.
			// getXmlConstantByPosition indexes into this order.
			Collections.reverse(constantListTmp); 
			return constantListTmp;
		}
    	catch (Exception e) {
			e.printStackTrace();
		}
    	
    	return null;
    }
    
    /**
     * 获取所有的文本信息（全部文本）
     */
    public List<XmlText> getXmlTexts() {
    	// Same steps as getTexts, plus the count printed to standard output.
    	try {
    		createTextXMLFile();
    		getXmlFile();
			Element texts = document.getRootElement();
			List<XmlText> textListTmp = new LinkedList<XmlText>();	    		
			@SuppressWarnings("unchecked")
			List<Element> textList = texts.elements("text");
			for (Element constant : textList) {
				String createTime = constant.attributeValue("createTime");
				String name = constant.elementText("name");
				String savedText = constant.elementText("savedText");
				String remark = constant.elementText("remark");					
						
				XmlText myText = new XmlText(createTime, name, savedText, remark);
				textListTmp.add(myText);
			}
			
			System.out.println("  文本个数="+textList.size());
			Collections.reverse(textListTmp); 
			return textListTmp;
		}
    	catch (Exception e) {
			e.printStackTrace();
		}
    	
    	return null;
    }
    
    /**
     * position must run from 0 to size-1 of the reversed list, otherwise get throws. The code
     * found there is looked up again, and the first entry with that code is returned, which is the
     * entry itself unless an earlier entry in the list shares the code.
     */
    public XmlConstant getXmlConstantByPosition(int position) {
    	List<XmlConstant> constantList = getXmlConstants();
    	System.out.println("常量位置="+position+"  常量个数="+constantList.size());
    	String constantCode = constantList.get(position).getCode();
    	XmlConstant myConstant = null;
    	for(XmlConstant myConstant2 : constantList) {
    		if(myConstant2.getCode().equals(constantCode))
    			return myConstant2;
    	}
    	
    	return myConstant;
    }
    
    /**
     * Same pattern as getXmlConstantByPosition, keyed on the function name and without a printout.
     */
    public DefinedFunction getFunctionByPosition(int position) {
    	List<DefinedFunction> functionList = getFunctions();
    	String functionName = functionList.get(position).getFunctionName();
    	DefinedFunction myFunction = null;
    	for(DefinedFunction myFunction2 : functionList) {
    		if(myFunction2.getFunctionName().equals(functionName))
    			return myFunction2;
    	}
    	
    	return myFunction;
    }
    
    /**
     * Same pattern, keyed on createTime.
     */
    public XmlText getXmlTextByPosition(int position) {
    	List<XmlText> textList = getXmlTexts();
    	System.out.println("文本位置="+position+"  文本个数="+textList.size());
    	String textCreateTime = textList.get(position).getCreateTime();
    	XmlText myText = null;
    	for(XmlText myText2 : textList) {
    		if(myText2.getCreateTime().equals(textCreateTime))
    			return myText2;
    	}
    	
    	return myText;
    }
    
    /**
     * 添加常量
     * @param code
     */
    public void addConstant(String code, String value, String remark) {
    	// getConstants returns null for the whole file when any stored value is not a number,
    	// so such a value, say from an imported backup, is not written.
    	try {
    		// Double.valueOf accepts forms such as "3.14", "1e3" or "NaN". A null or "abc" throws,
    		// and the method returns without touching the file.
    		Double.valueOf(value);
    	} catch (Exception e) {
    		return;
    	}
    	createConstantXMLFile();
    	document = getXmlFile();
    	// getConstants reloads document itself. If it returns null because a stored value is not a
    	// number, the duplicate check is skipped and the constant is appended anyway.
    	List<MyConstant> existedConstants = getConstants();
    	if(existedConstants != null) {
        	for(MyConstant myConstant : existedConstants) {
        		// An existing code makes the call a silent no-op; the match is exact and
        		// case-sensitive.
        		if(code.equals(myConstant.code))
                    return;
        	}
    	}
        Element constants = document.getRootElement();
        Element constant = DocumentHelper.createElement("constant");
		constant.addAttribute("code", code);
		constant.addElement("value").setText(value);
		constant.addElement("remark").setText(remark);
		
		// Appending at the end makes this entry index 0 once the readers reverse the list.
		constants.add(constant);
		saveXMLFile(document);
    }
    
    /**
     * Same flow as addConstant, keyed on functionName and with no check on the expression, which
     * is stored as given.
     */
    public void addFunction(String functionName, String expression, String remark) {
    	createFunctionXMLFile();
    	document = getXmlFile();
    	List<DefinedFunction> existedFunctions = getFunctions();
    	for(DefinedFunction myFunction : existedFunctions) {
    		if(functionName.equals(myFunction.getFunctionName()))
                return;
    	}
        Element functions = document.getRootElement();
        Element function = DocumentHelper.createElement("function");
        function.addAttribute("functionName", functionName);
        function.addElement("expression").setText(expression);
        function.addElement("remark").setText(remark);
		
        functions.add(function);
		saveXMLFile(document);
    }
    
    /**
     * 添加文本
     * @param createTime 文本的建立时间，并且此时间唯一
     * @param name
     */
    public void addText(String createTime, String name, String savedText, String remark) {
    	// Same flow as addConstant, keyed on createTime and with no value check.
    	createTextXMLFile();
    	document = getXmlFile();
    	List<XmlText> existedTexts = getTexts();
    	if(existedTexts != null) {
        	for(XmlText myText : existedTexts) {
        		if(createTime.equals(myText.getCreateTime()))
                    return;
        	}
    	}
        Element texts = document.getRootElement();
        Element text = DocumentHelper.createElement("text");
        text.addAttribute("createTime", createTime);
        text.addElement("name").setText(name);
        text.addElement("savedText").setText(savedText);
        text.addElement("remark").setText(remark);
		
        texts.add(text);
		saveXMLFile(document);
    }
    
    /**
     * 修改常量的配置
     * @param oldCode
     * @param newCode
     */
    public void modifyConstant(String oldCode, String newCode, String newValue, String newRemark) {
    	// Every constant whose code equals oldCode is overwritten, not just the first. The file is
    	// saved even when none matched.
    	createConstantXMLFile();
    	document = getXmlFile();
    	Element constants = document.getRootElement();  			
		@SuppressWarnings("unchecked")
		List<Element> constantList = constants.elements("constant");
		for (Element constant : constantList) {		
			if(constant.attributeValue("code").equals(oldCode)) {
		        constant.attribute("code").setText(newCode);
		        constant.element("value").setText(newValue);
                constant.element("remark").setText(newRemark);			        
			}
		}
	
		saveXMLFile(document);
    }
    
    /**
     * Every function named oldFunctionName is overwritten, and the file is saved even with no
     * match.
     */
    public void modifyFunction(String oldFunctionName, String newFunctionName, String newExpression, String newRemark) {
    	createFunctionXMLFile();
    	document = getXmlFile();
    	Element functions = document.getRootElement();  			
		@SuppressWarnings("unchecked")
		List<Element> functionList = functions.elements("function");
		for (Element function : functionList) {		
			if(function.attributeValue("functionName").equals(oldFunctionName)) {
		        function.attribute("functionName").setText(newFunctionName);
		        function.element("expression").setText(newExpression);
                function.element("remark").setText(newRemark);			        
			}
		}
	
		saveXMLFile(document);
    }
    
    /**
     * 根据oldCreateTime修改文本的配置
     * @param oldCreateTime
     * @param newCreateTime
     * @param newName
     */
    public void modifyText(String oldCreateTime, String newCreateTime, String newName, String newRemark) {
    	// savedText is not among the fields set, so a text keeps its content when its time, name
    	// or remark change.
    	createTextXMLFile();
    	document = getXmlFile();
    	Element texts = document.getRootElement();  			
		@SuppressWarnings("unchecked")
		List<Element> textList = texts.elements("text");
		for (Element text : textList) {		
			if(text.attributeValue("createTime").equals(oldCreateTime)) {
		        text.attribute("createTime").setText(newCreateTime);
                text.element("name").setText(newName);			
		        text.element("remark").setText(newRemark);
			}
		}
	
		saveXMLFile(document);
    }
    
    /**
     * The outer loop only confirms that oldCode is in the parsed list. The inner loop then removes
     * every constant element with that code from the root. The file is rewritten whether or not
     * anything matched.
     */
    public void deleteConstant(String oldCode) {
    	createConstantXMLFile();
    	document = getXmlFile();
    	List<MyConstant> existedConstants = getConstants();
    	for(MyConstant myConstant : existedConstants) {
    		if(oldCode.equals(myConstant.code)) {
    			Element constants = document.getRootElement();  			
        		@SuppressWarnings("unchecked")
        		List<Element> constantList = constants.elements("constant");
        		for (Element constant : constantList) {		
        			if(constant.attributeValue("code").equals(oldCode)) {
        				constants.remove(constant);
        			}
        		}
    		}
    	}
	
		saveXMLFile(document);
    }
    
    /**
     * Same two-level removal as deleteConstant, keyed on functionName.
     */
    public void deleteFunction(String functionName) {
    	createFunctionXMLFile();
    	document = getXmlFile();
    	List<DefinedFunction> existedFunctions = getFunctions();
    	for(DefinedFunction myFunction : existedFunctions) {
    		if(functionName.equals(myFunction.getFunctionName())) {
    			Element functions = document.getRootElement();  			
        		@SuppressWarnings("unchecked")
        		List<Element> functionList = functions.elements("function");
        		for (Element function : functionList) {		
        			if(function.attributeValue("functionName").equals(functionName)) {
        				functions.remove(function);
        			}
        		}
    		}
    	}
	
		saveXMLFile(document);
    }
    
    /**
     * Same two-level removal, keyed on createTime.
     */
    public void deleteText(String oldCreateTime) {
    	createTextXMLFile();
    	document = getXmlFile();
    	List<XmlText> existedTexts = getTexts();
    	for(XmlText myText : existedTexts) {
    		if(oldCreateTime.equals(myText.getCreateTime())) {
    			Element texts = document.getRootElement();  			
        		@SuppressWarnings("unchecked")
        		List<Element> textList = texts.elements("text");
        		for (Element text : textList) {		
        			if(text.attributeValue("createTime").equals(oldCreateTime)) {
        				texts.remove(text);
        			}
        		}
    		}
    	}
	
		saveXMLFile(document);
    }
    
    /**
     * position indexes the reversed list from getConstants, so 0 deletes the constant that is last
     * in the file. deleteConstant then removes every entry sharing that code.
     */
    public void deleteConstantByPosition(int position) {
    	List<MyConstant> constantList = getConstants();
    	String constantCode = constantList.get(position).getCode();
    	deleteConstant(constantCode);
    }
    
    /**
     * Index 0 is the function last in the file.
     */
    public void deleteFunctionByPosition(int position) {
    	List<DefinedFunction> functionList = getFunctions();
    	String functionName = functionList.get(position).getFunctionName();
    	deleteFunction(functionName);
    }
    
    /**
     * Index 0 is the text last in the file.
     */
    public void deleteTextByPosition(int position) {
    	List<XmlText> textList = getTexts();
    	String textCreateTime = textList.get(position).getCreateTime();
    	deleteText(textCreateTime);
    }
    
    /**
     * 获取所有的常量信息
     */
    public List<MyConstant> getConstants() {
    	// Unlike getXmlConstants, this builds MyConstant objects with the value parsed to a
    	// double.
    	try {
    		createConstantXMLFile();
    		getXmlFile();
			Element constants = document.getRootElement();
			List<MyConstant> constantListTmp = new LinkedList<MyConstant>();	    		
			@SuppressWarnings("unchecked")
			List<Element> constantList = constants.elements("constant");
			if(constantList != null) {
			for (Element constant : constantList) {
				String code = constant.attributeValue("code");
				String value = constant.elementText("value");
				String remark = constant.elementText("remark");					
						
				// The label joins code and remark with a full-width colon and a space: code "pi"
				// and remark "r" give "pi： r". A missing or non-numeric value makes Double.valueOf
				// throw, and the catch below then returns null for the whole call.
				MyConstant myConstant = new MyConstant(code + "： " +remark, code, Double.valueOf(value).doubleValue(), "", "");
				constantListTmp.add(myConstant);
			}
			// Reversed like the other readers, so position-based deletes see the newest constant
			// first.
			Collections.reverse(constantListTmp); 
			return constantListTmp;
			}
			else
				return constantListTmp;
		}
    	catch (Exception e) {
			e.printStackTrace();
		}
    	
    	return null;
    }
    
    /**
     * No null test on the element list and no printout; otherwise like getConstants, with
     * expressions kept as strings.
     */
    public List<DefinedFunction> getFunctions() {
    	try {
    		createFunctionXMLFile();
    		getXmlFile();
			Element functions = document.getRootElement();
			List<DefinedFunction> functionListTmp = new LinkedList<DefinedFunction>();	    		
			@SuppressWarnings("unchecked")
			List<Element> functionList = functions.elements("function");
			for (Element function : functionList) {
				String functionName = function.attributeValue("functionName");
				String expression = function.elementText("expression");
				String remark = function.elementText("remark");					
						
				DefinedFunction myFunction = new DefinedFunction(functionName, expression, remark);
				functionListTmp.add(myFunction);
			}
			// Newest function first, matching getFunctionByPosition and deleteFunctionByPosition.
			Collections.reverse(functionListTmp); 
			return functionListTmp;
		}
    	catch (Exception e) {
			e.printStackTrace();
		}
    	
    	return null;
    }
    
    /**
     * 获取所有的文本信息
     */
    public List<XmlText> getTexts() {
    	// Builds XmlText objects from the createTime attribute and the name, savedText and remark
    	// children.
    	try {
    		createTextXMLFile();
    		getXmlFile();
			Element texts = document.getRootElement();
			List<XmlText> textListTmp = new LinkedList<XmlText>();	    		
			@SuppressWarnings("unchecked")
			List<Element> textList = texts.elements("text");
			if(textList != null) {
			for (Element text : textList) {
				String createTime = text.attributeValue("createTime");
				String name = text.elementText("name");
				String savedText = text.elementText("savedText");
				String remark = text.elementText("remark");					
						
				XmlText myText = new XmlText(createTime, name, savedText, remark);
				textListTmp.add(myText);
			}
			// Newest text first, the order deleteTextByPosition indexes.
			Collections.reverse(textListTmp); 
			return textListTmp;
			}
			else
				return textListTmp;
		}
    	catch (Exception e) {
			e.printStackTrace();
		}
    	
    	return null;
    }
    
    /**
     * Never returns null: a null or empty list from getConstants gives a zero-length array, and
     * otherwise the entries are copied in the reversed order.
     */
    public MyConstant[] getConstantArray() {
    	MyConstant[] myConstantArray = new MyConstant[0];
		List<MyConstant> myConstantList = getConstants();
		if(myConstantList != null && myConstantList.size() > 0) {
			myConstantArray = new MyConstant[myConstantList.size()];
			for(int i = 0;i < myConstantList.size();i++) {
				myConstantArray[i] = myConstantList.get(i);
			}
		
			return myConstantArray;
		} 	
		return myConstantArray;
    }
    
    public static void main(String args[]) {
    	// The file goes under the working directory. A second run leaves pi unchanged, because its
    	// code already exists.
    	String filePath = System.getProperty("user.dir")+"/XmlFiles";
    	String fileName = "LocalServicesConfig.xml";
    	
    	XmlOperate operator = new XmlOperate(filePath, fileName);
    	operator.createConstantXMLFile();
    	operator.addConstant("pi", "3.14", "我的π");
    }
}
